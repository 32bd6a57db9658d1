/*
 * A Runnable that requests focus for the view held by its GroupsPostRunnable holder.
 */
package com.media.RusTV;

class FocusRequestTask implements Runnable{
	
	final GroupsPostRunnable holder;

	FocusRequestTask(GroupsPostRunnable holder){
		this.holder = holder;
	}
	
	@Override
	public void run() {
		holder.view.requestFocus();
	}
}
