package com.fenroria.kangjian.common.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.framework.gloria.Gloria;

/**
 * 不需要Context的提示, 用应用的Context在主线程显示.
 */
public final class ToastUtil2 {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The developers' own messages: shown only with this switch on, as LogUtil logs only with its own.
     */
    private static boolean debug = false;

    public static void log(String msg) {
        LogUtil.debug(msg);
    }

    public static void show(final String msg) {
        log(msg);
        if (!debug) {
            return;
        }
        // May be called from worker threads (e.g. the Alipay runnable), so the toast is posted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Gloria.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
