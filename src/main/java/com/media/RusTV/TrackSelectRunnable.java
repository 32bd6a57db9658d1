package com.media.RusTV;

import android.media.MediaPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.media.RusTV.utils.PlayerTrackUtils;

class TrackSelectRunnable implements Runnable {
    final ChannelsActivity activity;
    private int groupIndex;
    private int trackIndex;
    private MediaPlayer mediaPlayer;
    private SimpleExoPlayer exoPlayer;

    TrackSelectRunnable(ChannelsActivity activity, MediaPlayer mediaPlayer, int position) {
        this.activity = activity;
        this.mediaPlayer = mediaPlayer;
        this.groupIndex = -1;
        this.trackIndex = position;
        this.exoPlayer = null;
    }

    TrackSelectRunnable(ChannelsActivity activity, SimpleExoPlayer exoPlayer, int rendererIndex, int groupPosition) {
        this.activity = activity;
        this.mediaPlayer = null;
        this.groupIndex = rendererIndex;
        this.trackIndex = groupPosition;
        this.exoPlayer = exoPlayer;
    }

    @Override
    public void run() {
        int guard = ChannelsActivity.flowGuard;
        if (ChannelsActivity.isPlayerActive(activity)) {
            if (ChannelsActivity.getPlayerController(activity) == null) {
                return;
            }

            // -3/-3 disables the renderer, -2/-2 re-enables it
            if (groupIndex == -3 && trackIndex == -3) {
                ChannelsActivity.getPlayerController(activity).setRendererDisabled(1, true);
                ChannelsActivity.getPlayerController(activity).refreshRenderer(1);
                if (guard == 0) {
                    return;
                }
            }

            if (groupIndex == -2 && trackIndex == -2) {
                ChannelsActivity.getPlayerController(activity).setRendererDisabled(1, false);
                ChannelsActivity.getPlayerController(activity).refreshRenderer(1);
                if (guard == 0) {
                    return;
                }
            }

            if (groupIndex != -1 && trackIndex != -1 && ChannelsActivity.getPlayerController(activity).getTrackInfo() != null) {
                ChannelsActivity.getPlayerController(activity).setRendererDisabled(1, false);
                com.google.android.exoplayer2.trackselection.x selectionOverride = new com.google.android.exoplayer2.trackselection.x(groupIndex, trackIndex);

                com.google.android.exoplayer2.source.qb mappedTrackInfo = ChannelsActivity.getPlayerController(activity).getTrackInfo().getRendererTracks(1);
                ChannelsActivity.getPlayerController(activity).applyTrackOverride(1, mappedTrackInfo, selectionOverride);
            }

            if (guard == 0) {
                return;
            }
        }

        if (mediaPlayer != null) {
            PlayerTrackUtils.getInstance().selectTrack(mediaPlayer, trackIndex);
        }
    }
}
