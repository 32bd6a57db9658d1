package com.media.RusTV;

import android.content.Context;
import android.media.MediaPlayer;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

class AudioTrackDialogOwner extends AudioTrackDialog {
    final ChannelsActivity activity;

    AudioTrackDialogOwner(ChannelsActivity this$0, Context context, MediaPlayer MediaPlayer, int trackIndex, ClickDialog channelInfo) {
        super(context, MediaPlayer, trackIndex, channelInfo);
        this.activity = this$0;
    }

    @Override
    public void onTrackSelected(ClickDialog channelInfo, int index) {
        if (channelInfo != null) {
            Timer timer = new Timer();
            timer.schedule(new TrackSelectionTask(this, channelInfo, timer), 200);
        }
        if (index != -1) {
            try {
                ChannelsActivity.selectAudioTrack(this.activity, ChannelsActivity.getMediaPlayer(this.activity), 0, index);
                ChannelsActivity.applyPlaybackState(this.activity, ChannelsActivity.getPlaybackState(this.activity));
            } catch (Exception e) {
                AppLog.logError(e.getMessage());
            }
        }
    }
}
