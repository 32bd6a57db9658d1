/*
 * When run, posts a TrackSelectRunnable for the player and the activity's pending audio track to a
 * new Handler, to run 400 ms later. The Handler binds to the looper of whichever thread runs this.
 */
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
        new Handler().postDelayed(new TrackSelectRunnable(activity, player, ChannelsActivity.getPendingAudioTrack(activity)), 400L);
    }
}
