/*
 * Shows the booking notice of the package cached in AppCache as HTML in a WebView.
 * onActivityCreated copies the cached detail into packageDetail before it calls initView, so
 * initView can read it; initView searches the layout inflated by onCreateView.
 */
package com.fenroria.kangjian.fragment.examitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.packages.HealthExamPackageDetail;
import com.fenroria.kangjian.common.AppCache;
import com.fenroria.kangjian.ui.base.BaseFragment;

/**
 * 预约须知Fragment
 */
public final class BookingNoticeFragment extends BaseFragment {
    private WebView webView;
    private HealthExamPackageDetail packageDetail;
    @Override
    protected final void initView() {
        super.initView();
        this.webView = (WebView)this.getView().findViewById(R.id.mywebview);
        // SINGLE_COLUMN lays the notice out in one column as wide as the view.
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // When no detail is cached or its notice is empty, nothing is loaded and the WebView stays
        // blank.
        if (this.packageDetail != null && !StringUtil.isEmpty(this.packageDetail.getBookingNotice())) {
            // The notice string is the HTML markup itself, not a URL, so it is loaded as data.
            this.webView.loadDataWithBaseURL(null, this.packageDetail.getBookingNotice(), "text/html", "UTF-8", null);
        }
    }
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.packageDetail = AppCache.packageDetail;
        this.initView();
    }
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.appoint_notice, null);
    }
}
