package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerDelayTask implements Runnable {
	final ChannelsActivity activity;
	final MediaPlayer mediaPlayer;
	final int position;

	PlayerDelayTask(ChannelsActivity activity, MediaPlayer mediaPlayer, int position) {
		this.activity = activity;
		this.mediaPlayer = mediaPlayer;
		this.position = position;
	}

	@Override
	public void run() {
		new Handler().postDelayed(new TrackSelectRunnable(activity, mediaPlayer, position), 400);
	}

}
