/*
 * Shows the package's examination notice as HTML in a WebView under a titled info header. The
 * detail is read from the shared AppCache.packageDetail in onActivityCreated, so it has to be
 * cached there before then; when it is null, the WebView stays blank.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.base.BaseFragment;
import com.fenroria.kangjian.view.InfoTemplateView;

public final class NoticeFragment extends BaseFragment {
    private InfoTemplateView infoView;
    private HealthExamPackageDetail packageDetail;
    private WebView webView;

    @Override
    protected final void initView() {
        infoView = (InfoTemplateView) getView().findViewById(R.id.info_base_text);
        infoView.setTitle(getString(R.string.notice_things));

        webView = (WebView) getView().findViewById(R.id.mywebview);
        if (packageDetail != null) {
            // With a null base URL, relative links in the notice have nothing to resolve against;
            // the content is loaded as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, packageDetail.getPhExaminationNotice(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigned before initView, which reads this field to decide whether to load the notice.
        packageDetail = AppCache.packageDetail;
        initView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_detail_tj_nitoce, null);
    }
}
