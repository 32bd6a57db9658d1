/*
 * A Runnable that, when run, queues a ChannelFocusTask on the given Handler, which then focuses
 * the activity's EPG list through target.
 */
package com.media.RusTV;

import android.os.Handler;

class ChannelFocusPoster implements Runnable{
	final ChannelKeyListener target;
	final Handler handler;
	
	ChannelFocusPoster(ChannelKeyListener target, Handler handler){
		this.target = target;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new ChannelFocusTask(this));
	}
}
