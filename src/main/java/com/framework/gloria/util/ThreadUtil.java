/*
 * Runs each Runnable on a new Thread created per call, with no pooling.
 */
package com.framework.gloria.util;

/**
 * 线程工具类
 */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    /**
     * 在新的后台线程中执行
     */
    public static void run(Runnable runnable) {
        new Thread(runnable).start();
    }
}
