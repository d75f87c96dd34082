/*
 * Entry point to MyDatePickerDialog. Its listener type supplies an empty onCancel, so callers
 * implement only the date callback.
 */
package com.fenroria.kangjian.common.dialog;

import android.content.Context;

/**
 * 日期选择框, 由MyDatePickerDialog显示.
 */
public final class DialogHelper2 {

    /**
     * month从0开始, 可直接设给Calendar.MONTH; 取消时不回调.
     */
    public interface DateSelectListener extends MyDatePickerDialog.OnDateChangedListener {
        /**
         * Overriding is optional; a listener that skips it simply ignores cancellation.
         */
        @Override
        default void onCancel() {
        }
    }

    public static void show(Context context, String title, DateSelectListener listener) {
        MyDatePickerDialog.show(context, title, listener);
    }

    /**
     * Alias of show; both open the same picker.
     */
    public static void showDatePicker(Context context, String title, DateSelectListener listener) {
        show(context, title, listener);
    }
}
