/*
 * A Runnable that focuses the activity's VOD groups list, reaching the activity through its
 * HandlerPostRunnable holder.
 */
package com.media.RusTV;

class ListFocusTask implements Runnable{
	
	final HandlerPostRunnable holder;
	
	ListFocusTask(HandlerPostRunnable holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getVodGroupsList(holder.activity).requestFocus();
	}
}
