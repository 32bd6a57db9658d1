/*
 * Click listener that runs the channels activity's click action, but only while that activity
 * reports that clicks are enabled.
 */
package com.media.RusTV;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final ChannelsActivity activity;

    ActivityClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isClickEnabled()) {
            ChannelsActivity.performClickAction(this.activity);
        }
    }
}
