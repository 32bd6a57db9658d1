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
        Handler handler = new Handler();
        int n = ((Integer) pair.first).intValue();
        int n2 = ((Integer)pair.second).intValue();
        Runnable r = new TrackSelectRunnable(activity, activity.exoPlayer, n, n2);
        handler.postDelayed(r, 400L);
    }
}
