/*
 * Cuts a round bitmap from the middle of a picture by masking a circle.
 */
package com.framework.gloria.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 图片裁剪工具类
 */
public final class BitmapCropper {

    private BitmapCropper() {
    }

    /**
     * 从图片中间裁出圆形图片，直径为宽高中较小者；原图不变
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An opaque circle first, so that SRC_IN then keeps the bitmap only where the circle was
        // drawn.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // For a 200x100 bitmap, size is 100 and the drawing starts at (-50, 0), so the middle
        // 100x100 square is kept.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
