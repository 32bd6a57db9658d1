/*
 * A Runnable that, when run, posts a GroupsFocusTask built from itself to the given Handler,
 * giving that task access to the groups dialog.
 */
package com.media.RusTV;

import android.os.Handler;

class HandlerPollTask implements Runnable{
	final GroupsDialog target;
	final Handler handler;

	HandlerPollTask(GroupsDialog target, Handler handler){
		this.target = target;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new GroupsFocusTask(this));
	}
}
