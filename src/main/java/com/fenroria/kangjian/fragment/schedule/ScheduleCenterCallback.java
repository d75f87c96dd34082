/*
 * Receives the result of an exam-center lookup started by a row tap in ScheduleOrderFragment. With
 * a center it opens that center's location flow under the stored step name; with null it only
 * shows a toast.
 */
package com.fenroria.kangjian.fragment.schedule;

import com.fenroria.kangjian.bean.mec.HealthExamCenter;
import com.fenroria.kangjian.callback.ValueCallback;
import com.fenroria.kangjian.common.util.ToastUtil;

final class ScheduleCenterCallback implements ValueCallback {
    final ScheduleOrderFragment fragment;
    /**
     * The step name of the tapped row, kept so the delayed result can still title the flow page.
     */
    private final String stepName;

    ScheduleCenterCallback(ScheduleOrderFragment fragment, String stepName) {
        this.fragment = fragment;
        this.stepName = stepName;
    }
    
    @Override
    public final void accept(Object data) {
        HealthExamCenter center = (HealthExamCenter) data;
        if (center != null) {
            fragment.openCenterFlow(stepName, center);
        } else {
            ToastUtil.show(fragment.getActivity(), "");
        }
    }
}
