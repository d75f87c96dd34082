/*
 * Base popup window that applies popview_anim_style, runs the onInit hook and reports confirm and
 * dismiss events to an optional PopupCallback.
 */
package com.fenroria.kangjian.view;

import android.app.Activity;
import android.content.Context;

import com.fenroria.kangjian.R;
import com.fenroria.kangjian.view.popupview.BasePopupWindow;

public class PopupView extends BasePopupWindow{

    private Activity activity;
    private Context context;
    private PopupCallback callback;

    public PopupView(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) this.context;
        setAnimationStyle(R.style.popview_anim_style);
        update();
        // onInit runs from the constructor, so a subclass's own field initializers have not run
        // yet when it is called.
        onInit();
    }

    protected void onInit() {
    }

    public final void setCallback(PopupCallback callback) {
        this.callback = callback;
    }

    /**
     * Fires onConfirm and then, through dismiss, onDismiss, so one confirm reaches the callback
     * twice, in that order.
     */
    public final void onConfirm(Object value) {
        if (this.callback != null)
            this.callback.onConfirm(value);
        dismiss();
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public void dismiss() {
        if (callback != null)
            callback.onDismiss();
        super.dismiss();
    }

    public static interface PopupCallback {
        void onConfirm(Object o);

        void onDismiss();
    }
}
