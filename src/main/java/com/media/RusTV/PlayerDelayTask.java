package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class PlayerDelayTask implements Runnable {
	final ChannelsActivity activity;
	final MediaPlayer mediaPlayer;
	final int Position;

	PlayerDelayTask(ChannelsActivity activity, MediaPlayer mediaPlayer, int position) {
		this.activity = activity;
		this.mediaPlayer = mediaPlayer;
		this.Position = position;
	}

	@Override
	public void run() {
		new Handler().postDelayed(new TrackSelectRunnable(activity, mediaPlayer, Position), 400);
	}

}
