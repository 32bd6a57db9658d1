package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class DelayedPlayerStart2 implements Runnable {

    final ChannelsActivity activity;
    final MediaPlayer player;

    DelayedPlayerStart2(ChannelsActivity activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void run() {
        android.os.Handler handler = new Handler();
        android.os.Handler handler1 = handler;
        com.media.RusTV.TrackSelectRunnable playbackrunnable = new TrackSelectRunnable(activity, player, ChannelsActivity.getPlaybackPosition(activity));
        handler1.postDelayed(playbackrunnable, 400L);
    }
}
