package com.framework.gloria.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 将图片压缩为 PNG 字节数组
     *
     * @param recycle 为 true 时转换后回收图片
     * @return 字节数组，图片为 null 时返回 null
     */
    public static byte[] bitmapTobytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
