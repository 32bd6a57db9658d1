/*
 * Timer task that dismisses the dialog held by a ClickDialog, if any, then cancels its timer so no
 * further runs are scheduled.
 */
package com.media.RusTV;

import java.util.Timer;
import java.util.TimerTask;

class TrackSelectionTask extends TimerTask {
	final AudioTrackDialogOwner holder;
	final com.media.RusTV.service.ClickDialog dialogHolder;
	final Timer timer;

	TrackSelectionTask(AudioTrackDialogOwner holder, com.media.RusTV.service.ClickDialog dialogHolder, Timer timer) {
		this.holder = holder;
		this.dialogHolder = dialogHolder;
		this.timer = timer;
	}

	@Override
	public void run() {
		if (this.dialogHolder.getDialog() != null) {
			this.dialogHolder.getDialog().dismiss();
		}
		this.timer.cancel();
	}
}
