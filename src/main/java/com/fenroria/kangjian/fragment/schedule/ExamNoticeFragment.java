/*
 * Shows one exam center's notice as HTML in a WebView. The center id comes from the "sysCenterId"
 * argument. loadNotice asks HealthExamCenterLoader for the center, renders any value returned at
 * once, and renders any later one through ExamCenterCallback.
 */
package com.fenroria.kangjian.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.R;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.common.service.HealthExamCenterLoader;
import com.fenroria.kangjian.ui.base.BaseFragment;

/**
 * 体检中心的体检须知
 */
public final class ExamNoticeFragment extends BaseFragment {
    HealthExamCenter examCenter;
    WebView noticeView;
    private HealthExamCenter centerResult;
    private String centerId;

    /*加载体检中心提醒*/
    private void loadNotice() {
        // Two paths can render: the direct return value here and the callback's result. Both trim
        // the notice and load it as UTF-8 HTML with no base URL.
        centerResult = HealthExamCenterLoader.getHealthExamCenter(getActivity(), centerId,
                new ExamCenterCallback(this));
        if (centerResult != null) {
            noticeView.loadDataWithBaseURL(null, StringUtil.trim(centerResult.getPhExaminationNotice()),
                    "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getHeaderView().setTitle(getString(R.string.tj_notice));
        noticeView = (WebView) getView().findViewById(R.id.mywebview);
        loadNotice();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle b = getArguments();
        // Arguments must be set on the fragment, and centerId has to be read before initView,
        // which loads the notice.
        centerId = b.getString("sysCenterId");/*获得体检中心的id*/
        initView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.com_webview, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadNotice runs again on each resume, so the first display loads from both initView and
        // here.
        loadNotice();
    }
}
