/*
 * Click handler for the body-dimension detail screen that closes the screen by finishing the
 * activity it was built with.
 */
package com.fenroria.kangjian.ui.mydoc;

import android.view.View;

/**
 * @Description: 体检信息返回监听
 */
final class BodyDimensBackListener implements View.OnClickListener {

    BodyDimensBackListener(BodyDimensDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(View v) {
		activity.finish();
	}

	final BodyDimensDetailActivity activity;
}
