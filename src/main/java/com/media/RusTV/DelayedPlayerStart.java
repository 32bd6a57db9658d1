/*
 * Runnable that, when run, schedules a TrackSelectRunnable for the given player and track index to
 * run 400 ms later.
 */
package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class DelayedPlayerStart implements Runnable
{

    final ChannelsActivity activity;
    final MediaPlayer player;
    final int trackIndex;
    DelayedPlayerStart(ChannelsActivity activity, MediaPlayer player, int trackIndex)
    {
        this.activity = activity;
        this.player = player;
        this.trackIndex = trackIndex;
    }

    public void run()
    {
        // new Handler() binds to the current thread's Looper, so run must execute on a thread that
        // has one, or the constructor throws.
        new Handler().postDelayed(new TrackSelectRunnable(activity, player, trackIndex), 400L);
    }
}
