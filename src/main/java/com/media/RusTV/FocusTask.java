package com.media.RusTV;

class FocusTask implements Runnable{
	
	final ArchiveScrollToFirstTask holder;
	
	FocusTask(ArchiveScrollToFirstTask holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.archiveView.requestFocus();
	}
}
