/*
 * Once run, waits 400 ms and then hands the pair's group and track indexes to a
 * TrackSelectRunnable for the activity's ExoPlayer.
 */
package com.media.RusTV;

import android.os.Handler;
import android.util.Pair;

class DelayedOpenRunnable implements Runnable {

    final Pair pair;
    final ChannelsActivity activity;

    DelayedOpenRunnable(ChannelsActivity activity, Pair pair) {
        this.activity = activity;
        this.pair = pair;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
        // has one.
        Handler handler = new Handler();
        // pair must hold two Integers; anything else fails these casts, and a null fails the
        // unboxing.
        int groupIndex = (Integer) pair.first;
        int trackIndex = (Integer) pair.second;
        handler.postDelayed(new TrackSelectRunnable(activity, activity.exoPlayer, groupIndex, trackIndex), 400L);
    }
}
