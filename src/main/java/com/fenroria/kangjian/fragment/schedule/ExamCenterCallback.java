/*
 * Receives an exam center loaded for ExamNoticeFragment, stores it on the fragment and renders its
 * notice HTML into the fragment's WebView. A null result is stored but leaves the page as it was.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.framework.gloria.util.StringUtil;
import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;

final class ExamCenterCallback
        implements ValueCallback {

    final ExamNoticeFragment fragment;

    ExamCenterCallback(ExamNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object result) {
        fragment.examCenter = (HealthExamCenter) result;
        if (fragment.examCenter != null) {
            fragment.noticeView.loadDataWithBaseURL(null, StringUtil.trim(fragment.examCenter.getPhExaminationNotice()),
                    "text/html", "UTF-8", null);
        }
    }
}
