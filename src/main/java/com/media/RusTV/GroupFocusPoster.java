/*
 * A Runnable that, when run, posts a FocusTask2 to its Handler, so the groups list view gets focus
 * on that Handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class GroupFocusPoster implements Runnable{
	final GroupsListView view;
	final Handler handler;
	
	GroupFocusPoster(GroupsListView view, Handler handler){
		this.view = view;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new FocusTask2(this));
	}
}
