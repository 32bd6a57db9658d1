/*
 * Timer callback that dismisses the dialog held by a ClickDialog if one exists, cancels the timer
 * so it fires no more, then passes a ShowItemTask to the activity's UI thread.
 */
package com.media.RusTV;

import java.util.Timer;
import java.util.TimerTask;

class DismissTimerTask extends TimerTask {

	final ChannelSelectListener holder;
	final com.media.RusTV.service.ClickDialog dialogHolder;
	final Timer timer;
	/**
	 * Not read by run() itself; it stays on this object, which ShowItemTask receives.
	 */
	final int aspect;

	DismissTimerTask(ChannelSelectListener holder, com.media.RusTV.service.ClickDialog dialogHolder, Timer timer, int aspect) {
		this.holder = holder;
		this.dialogHolder = dialogHolder;
		this.timer = timer;
		this.aspect = aspect;

	}

	@Override
	public void run() {

		if (dialogHolder.getDialog() != null) {
			dialogHolder.getDialog().dismiss();
		}

		timer.cancel();

		// run() executes on the Timer's background thread, so the follow-up is handed over with
		// runOnUiThread.
		this.holder.activity.runOnUiThread(new ShowItemTask(this));

	}
}
