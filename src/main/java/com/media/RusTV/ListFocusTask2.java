/*
 * Runnable that gives input focus to the list view of the VOD details dialog owned by its holder.
 */
package com.media.RusTV;

class ListFocusTask2 implements Runnable {
	final HandlerPoster2 holder;
	
	ListFocusTask2(HandlerPoster2 holder) {
		this.holder = holder;
	}	

	@Override
    public void run() {
		VodDetailsDialog.getListView(holder.owner).requestFocus();
    }
}
