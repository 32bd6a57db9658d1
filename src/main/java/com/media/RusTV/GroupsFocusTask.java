/*
 * Runnable that gives input focus to the groups dialog's list, reached through its
 * HandlerPollTask's target.
 */
package com.media.RusTV;

class GroupsFocusTask implements Runnable {
	final HandlerPollTask task;
	
	GroupsFocusTask(HandlerPollTask task) {
		this.task = task;
	}


	@Override
	public void run() {
		GroupsDialog.getListView(task.target).requestFocus();
	}
}
