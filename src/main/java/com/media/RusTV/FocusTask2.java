/*
 * Posted by GroupFocusPoster, it requests focus for the poster's groups list view.
 */
package com.media.RusTV;

class FocusTask2 implements Runnable{
	final GroupFocusPoster holder;

	FocusTask2(GroupFocusPoster holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.view.requestFocus();
	}
}
