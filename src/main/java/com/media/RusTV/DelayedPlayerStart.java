package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class DelayedPlayerStart implements Runnable
{

    final ChannelsActivity activity;
    final MediaPlayer player;
    final int position;
    DelayedPlayerStart(ChannelsActivity activity, MediaPlayer player, int position)
    {
        this.activity = activity;
        this.player = player;
        this.position = position;
    }

    public void run()
    {
        new Handler().postDelayed(new TrackSelectRunnable(activity, player, position), 400L);
    }
}
