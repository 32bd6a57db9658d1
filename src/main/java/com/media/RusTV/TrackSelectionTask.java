package com.media.RusTV;

import java.util.Timer;
import java.util.TimerTask;

class TrackSelectionTask extends TimerTask {
	final AudioTrackDialogOwner holder;
	final com.media.RusTV.service.ClickDialog dialogHolder;
	final Timer timer;

	TrackSelectionTask(AudioTrackDialogOwner aAudioTrackDialogOwner, com.media.RusTV.service.ClickDialog aClickDialog, Timer aTimer) {
		this.holder = aAudioTrackDialogOwner;
		this.dialogHolder = aClickDialog;
		this.timer = aTimer;
	}

	@Override
	public void run() {
		if (this.dialogHolder.getDialog() != null) {
			this.dialogHolder.getDialog().dismiss();
		}
		this.timer.cancel();
	}
}
