/*
 * Sleeps up to three one-second steps, then sends message 102 to StartActivity's handler. An
 * interrupt cuts the wait short, but the message is still sent.
 */
package com.fenroria.kangjian.ui;

final class DelayedStartRunnable implements Runnable {
	
	final StartActivity startActivity;
	
	DelayedStartRunnable(StartActivity startActivity) {
		this.startActivity = startActivity;
	}
	
	@Override
	public final void run() {
		try {
			for (int i = 0, n = 3; i < n; i++) {
				Thread.sleep(1000);
			}
		}
		catch (InterruptedException e) {
			// 被中断时提前结束等待
		}
		
		startActivity.handler.sendEmptyMessage(102);
	}
}
