/*
 * A Runnable that moves focus to the list view of its GroupsRefreshTask owner.
 */
package com.media.RusTV;

class ListRefreshTask implements Runnable {
    final GroupsRefreshTask holder;

	ListRefreshTask(GroupsRefreshTask holder) {
        this.holder = holder;
    }

	@Override
	public void run() {
	    this.holder.listView.requestFocus();
	}
}
