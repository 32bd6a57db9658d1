/*
 * Runnable that posts a ListRefreshTask, which carries the VOD groups list view, onto the given
 * handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class GroupsRefreshTask implements Runnable {
	final VODGroupsListView listView;
	final Handler handler;

	GroupsRefreshTask(final VODGroupsListView listView, final Handler handler) {
		this.listView = listView;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new ListRefreshTask(this));
	}

}
