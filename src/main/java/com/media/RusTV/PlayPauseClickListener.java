/*
 * Toggles playback from a play/pause button. When paused, it starts playback and posts a new
 * ProgressUpdater on the controls view after 10 ms; otherwise it pauses and stops the current
 * updater. The static paused flag is flipped at the end on both paths.
 */
package com.media.RusTV;

import android.view.View;

/**
 * Слушатель нажатий на кнопку воспроизведения/паузы.
 */
class PlayPauseClickListener implements View.OnClickListener {

    final ChannelsActivity activity;

    PlayPauseClickListener(ChannelsActivity channelsActivity) {
        activity = channelsActivity;
    }

    @Override
    public void onClick(View view) {
        if (ChannelsActivity.isPaused()) {
            activity.start();
            // A fresh updater replaces the stored one, so a later stop() acts on this instance.
            ChannelsActivity.setProgressUpdater(activity, new ProgressUpdater(activity));
            ChannelsActivity.getControlsView(activity).postDelayed(ChannelsActivity.getProgressUpdater(activity), 10L);
            if (ChannelsActivity.flowFlag != 0) {
                activity.pause();
                ChannelsActivity.getProgressUpdater(activity).stop();
            }
        } else {
            activity.pause();
            ChannelsActivity.getProgressUpdater(activity).stop();
        }
        ChannelsActivity.setPaused(!ChannelsActivity.isPaused());
    }
}
