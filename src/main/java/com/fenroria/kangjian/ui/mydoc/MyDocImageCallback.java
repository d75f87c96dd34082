/*
 * Receives a loaded bitmap and shows it as the examinee photo on the main document screen; a null
 * value leaves the current image as it is.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.graphics.Bitmap;

import com.fenroria.kangjian.callback.ValueCallback;

/**
 * @Description: 设置体检者头像
 */
final class MyDocImageCallback implements ValueCallback {

	MyDocImageCallback(MyDocMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object bitmap) {
		if (bitmap != null) {
			activity.photoView.setImageBitmap((Bitmap) bitmap);
		}

	}

	final MyDocMainActivity activity;
}
