/*
 * Turns a downloaded portrait bitmap into a circular copy, stores that copy on the current user
 * info and passes it to the optional callback.
 */
package com.fenroria.kangjian.common.manager;

import android.graphics.Bitmap;

import com.framework.gloria.http.task.HttpTaskListenerBaseAdapter;
import com.framework.gloria.util.BitmapCropper;
import com.fenroria.kangjian.callback.ValueCallback;

final class PortraitLoadListener extends HttpTaskListenerBaseAdapter {
	private final ValueCallback callback;

	PortraitLoadListener(ValueCallback callback) {
		this.callback = callback;
	}

	public final void onSuccess(Object result) {
		Bitmap bm = (Bitmap) result;
		UserManager.getUserInfo().setBmPortrait(BitmapCropper.getCircleBitmap(bm));
		// The source bitmap is recycled right after cropping, so only the circular copy may be
		// used afterwards.
		bm.recycle();
		if (this.callback != null)
			this.callback.accept(UserManager.getUserInfo().getBmPortrait());
	}
}
