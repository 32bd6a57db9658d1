/*
 * Runnable that schedules a TrackSelectRunnable for the given player and track index 400 ms later;
 * its Handler binds to the running thread, which needs a Looper.
 */
package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerDelayTask implements Runnable {
	final ChannelsActivity activity;
	final MediaPlayer mediaPlayer;
	final int trackIndex;

	PlayerDelayTask(ChannelsActivity activity, MediaPlayer mediaPlayer, int trackIndex) {
		this.activity = activity;
		this.mediaPlayer = mediaPlayer;
		this.trackIndex = trackIndex;
	}

	@Override
	public void run() {
		new Handler().postDelayed(new TrackSelectRunnable(activity, mediaPlayer, trackIndex), 400);
	}

}
