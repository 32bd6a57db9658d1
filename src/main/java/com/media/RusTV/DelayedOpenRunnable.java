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
        int rendererIndex = (Integer) pair.first;
        int groupPosition = (Integer) pair.second;
        handler.postDelayed(new TrackSelectRunnable(activity, activity.exoPlayer, rendererIndex, groupPosition), 400L);
    }
}
