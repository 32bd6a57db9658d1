/*
 * A Runnable that requests focus for the archive view held by its ArchivePostRunnable holder.
 */
package com.media.RusTV;

class FocusTask implements Runnable{
	
	final ArchivePostRunnable holder;
	
	FocusTask(ArchivePostRunnable holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.archiveView.requestFocus();
	}
}
