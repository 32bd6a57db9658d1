/*
 * Exit confirmation dialog whose OK action stops the channels activity's playback holder; the
 * title, layout and buttons come from the base builder.
 */
package com.media.RusTV;

import android.content.Context;

class ChannelsExitDialog extends ExitDialogBuilder {
    final ChannelsActivity activity;

    ChannelsExitDialog(ChannelsActivity activity, Context context, int titleResId) {
        super(context, titleResId);
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ChannelsActivity.getPlaybackHolder(this.activity).stop();
    }
}
