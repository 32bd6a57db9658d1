/*
 * A Runnable that, when run, queues a FocusActivityRunnable built from itself on the Handler,
 * exposing the ChannelKeyListener target to that task.
 */
package com.media.RusTV;

import android.os.Handler;

class HandlerPoster implements Runnable{
	final ChannelKeyListener target;
	final Handler handler;

	HandlerPoster(ChannelKeyListener target, Handler handler){
		this.target = target;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new FocusActivityRunnable(this));
	}
}
