/*
 * Main-thread handler for the splash delay: on message 102 it opens the next page, unless
 * StartActivity is already finishing, so a closed splash launches nothing.
 */
package com.fenroria.kangjian.ui;

import android.os.Handler;
import android.os.Message;

final class StartHandler extends Handler {
	
	final StartActivity startActivity;
	
	StartHandler(StartActivity startActivity) {
		this.startActivity = startActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 102:
			if (startActivity.isFinishing()) break;
			StartActivity.showNextPage(startActivity);
			break;
		default:
			break;
		}
	}
}
