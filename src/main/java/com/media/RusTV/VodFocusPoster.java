/*
 * A Runnable that, when run, posts a ViewFocusTask built from itself to its Handler, giving that
 * task the VOD groups list view.
 */
package com.media.RusTV;

import android.os.Handler;

class VodFocusPoster implements Runnable{
	final VODGroupsListView view;
	final Handler handler;
	
	VodFocusPoster(VODGroupsListView view, Handler handler){
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new ViewFocusTask(this));
	}
}
