/*
 * Handler callback that finishes a seek when message 2 arrives: hides the seek widgets, clears the
 * seeking flag, schedules the hide runnable, jumps playback by the accumulated offset and resets
 * the seek state. Any other message returns false so the Handler can process it.
 */
package com.media.RusTV;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlaybackTickCallback implements Handler.Callback {
    final ChannelsActivity activity;

    PlaybackTickCallback(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 2) {
            // Widgets are hidden only if the panel is showing, but the seek below runs either way.
            if (ChannelsActivity.getSeekPanel(activity).getVisibility() == View.VISIBLE) {
                ChannelsActivity.getSeekBar(activity).setVisibility(View.GONE);
                ChannelsActivity.getSeekPanel(activity).setVisibility(View.GONE);
                ChannelsActivity.getSeekTimeText(activity).setVisibility(View.GONE);
                ChannelsActivity.getSeekDeltaText(activity).setVisibility(View.GONE);
                ChannelsActivity.getSeekIcon(activity).setVisibility(View.GONE);
            }
            ChannelsActivity.setSeeking(activity, false);

            // The hide runnable is scheduled one second later, and only when one exists.
            if (ChannelsActivity.getHideRunnable(activity) != null)
                ChannelsActivity.getHandler(activity).postDelayed(ChannelsActivity.getHideRunnable(activity), 1000);

            // The offset is multiplied by 1000 before being added to the position; a position of
            // 60000 with offset 15 seeks to 75000.
            activity.seekTo(activity.getCurrentPosition() + ChannelsActivity.getSeekOffset(activity) * 1000);

            // Cleared after seeking so the next seek gesture starts from zero.
            ChannelsActivity.setSeekStartTime(activity, 0L);
            ChannelsActivity.setSeekOffset(activity, 0);
            return true;
        }
        return false;
    }
}
