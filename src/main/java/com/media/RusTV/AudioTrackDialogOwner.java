/*
 * MediaPlayer-based audio track dialog owned by ChannelsActivity; it applies the chosen track to
 * the activity's player.
 */
package com.media.RusTV;

import android.content.Context;
import android.media.MediaPlayer;

import com.media.RusTV.service.ClickDialog;

import java.util.Timer;

class AudioTrackDialogOwner extends AudioTrackDialog {
    final ChannelsActivity activity;

    AudioTrackDialogOwner(ChannelsActivity activity, Context context, MediaPlayer mediaPlayer, int trackIndex, ClickDialog clickDialog) {
        super(context, mediaPlayer, trackIndex, clickDialog);
        this.activity = activity;
    }

    /**
     * With a non-null ClickDialog, schedules a TrackSelectionTask on a new Timer after 200 ms and
     * hands the timer itself to the task. An index of -1 applies no track. Any other index selects
     * that track on the activity's player and saves the activity's current audio track as pending;
     * any exception is only logged.
     */
    @Override
    public void onTrackSelected(ClickDialog clickDialog, int index) {
        if (clickDialog != null) {
            Timer timer = new Timer();
            timer.schedule(new TrackSelectionTask(this, clickDialog, timer), 200);
        }
        if (index != -1) {
            try {
                ChannelsActivity.selectAudioTrack(this.activity, ChannelsActivity.getMediaPlayer(this.activity), 0, index);
                ChannelsActivity.setPendingAudioTrack(this.activity, ChannelsActivity.getAudioTrack(this.activity));
            } catch (Exception e) {
                AppLog.logError(e.getMessage());
            }
        }
    }
}
