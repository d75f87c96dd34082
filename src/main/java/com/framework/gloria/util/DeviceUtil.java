/*
 * Keeps the display density and width in statics for dp math. Until initialization runs, density
 * is 1 and width is 0.
 */
package com.framework.gloria.util;

import android.util.DisplayMetrics;

import com.framework.gloria.Gloria;

/**
 * 设备信息工具类
 */
public final class DeviceUtil {

    private static float density = 1f;
    private static int screenWidth;

    private DeviceUtil() {
    }

    /**
     * 读取屏幕参数，由 Gloria.init 调用
     */
    public static void initialization() {
        DisplayMetrics metrics = Gloria.getContext().getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return screenWidth;
    }
}
