/*
 * Runnable that applies a track choice to the player it was built for. When the activity reports
 * an active player, it changes renderer 1 on the activity's track selector: special index pairs
 * toggle the renderer, and any other pair without -1 becomes a selection override. The MediaPlayer
 * form instead passes the track index to PlayerTrackUtils. flowGuard is read once per run, and
 * while it is 0, each change in the active-player block ends the run.
 */
package com.media.RusTV;

import android.media.MediaPlayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.media.RusTV.utils.PlayerTrackUtils;

class TrackSelectRunnable implements Runnable {
    final ChannelsActivity activity;
    /**
     * -1 marks the MediaPlayer form, which has no group.
     */
    private int groupIndex;
    private int trackIndex;
    private MediaPlayer mediaPlayer;
    private SimpleExoPlayer exoPlayer;

    /**
     * MediaPlayer form; setting the group index to -1 keeps the ExoPlayer override step from
     * running.
     */
    TrackSelectRunnable(ChannelsActivity activity, MediaPlayer mediaPlayer, int trackIndex) {
        this.activity = activity;
        this.mediaPlayer = mediaPlayer;
        this.groupIndex = -1;
        this.trackIndex = trackIndex;
        this.exoPlayer = null;
    }

    TrackSelectRunnable(ChannelsActivity activity, SimpleExoPlayer exoPlayer, int groupIndex, int trackIndex) {
        this.activity = activity;
        this.mediaPlayer = null;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
        this.exoPlayer = exoPlayer;
    }

    @Override
    public void run() {
        // While this is 0, every path through the active-player block returns, so the MediaPlayer
        // step runs only when the player is not active.
        int guard = ChannelsActivity.flowGuard;
        if (ChannelsActivity.isPlayerActive(activity)) {
            // Without a track selector the run does nothing, and the MediaPlayer step is skipped
            // too.
            if (ChannelsActivity.getTrackSelector(activity) == null) {
                return;
            }

            // -3/-3 disables the renderer, -2/-2 re-enables it
            if (groupIndex == -3 && trackIndex == -3) {
                // Overrides for renderer 1 are cleared along with disabling it, so a later
                // re-enable starts from the default selection.
                ChannelsActivity.getTrackSelector(activity).setParameters(ChannelsActivity.getTrackSelector(activity).buildUponParameters().setRendererDisabled(1, true).clearSelectionOverrides(1));
                if (guard == 0) {
                    return;
                }
            }

            if (groupIndex == -2 && trackIndex == -2) {
                ChannelsActivity.getTrackSelector(activity).setParameters(ChannelsActivity.getTrackSelector(activity).buildUponParameters().setRendererDisabled(1, false).clearSelectionOverrides(1));
                if (guard == 0) {
                    return;
                }
            }

            // Skipped when either index is -1 or no tracks are mapped yet. For example, group 0
            // and track 2 make the third track of the first group in renderer 1 the override and
            // also re-enable that renderer.
            if (groupIndex != -1 && trackIndex != -1 && ChannelsActivity.getTrackSelector(activity).getCurrentMappedTrackInfo() != null) {
                DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);

                TrackGroupArray trackGroups = ChannelsActivity.getTrackSelector(activity).getCurrentMappedTrackInfo().getTrackGroups(1);
                ChannelsActivity.getTrackSelector(activity).setParameters(ChannelsActivity.getTrackSelector(activity).buildUponParameters().setRendererDisabled(1, false).setSelectionOverride(1, trackGroups, selectionOverride));
            }

            if (guard == 0) {
                return;
            }
        }

        // Reached only when the player is not active; the ExoPlayer form skips this step because
        // its mediaPlayer is null.
        if (mediaPlayer != null) {
            PlayerTrackUtils.getInstance().selectTrack(mediaPlayer, trackIndex);
        }
    }
}
