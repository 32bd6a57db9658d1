package com.media.RusTV;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final ChannelsActivity activity;

    ActivityClickListener(ChannelsActivity this$0) {
        this.activity = this$0;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.isClickEnabled()) {
            ChannelsActivity.performClickAction(this.activity);
        }
    }
}
