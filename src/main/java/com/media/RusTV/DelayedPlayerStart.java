package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;

class DelayedPlayerStart implements Runnable
{

    final ChannelsActivity activity;
    final MediaPlayer player;
    final int delayMs;
    DelayedPlayerStart(ChannelsActivity paramChannelsActivity, MediaPlayer paramMediaPlayer, int paramInt)
    {
        this.activity = paramChannelsActivity;
        this.player = paramMediaPlayer;
        delayMs = paramInt;
    }

    public void run()
    {
        new Handler().postDelayed(new TrackSelectRunnable(activity, player, delayMs), 400L);
    }
}
