/*
 * Runnable that posts a SecondaryFocusTask, which receives this task and so its activity, onto the
 * given handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class PageLoadTask implements Runnable {
	final ChannelsActivity activity;
	final Handler handler;

	PageLoadTask(ChannelsActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new SecondaryFocusTask(this));
	}

}
