/*
 * Runnable that moves input focus to the archive list view held by its holder.
 */
package com.media.RusTV;

class FocusRequestTask2 implements Runnable {
	final ArchiveListPostRunnable holder;

	FocusRequestTask2(ArchiveListPostRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.listView.requestFocus();
	}
}
