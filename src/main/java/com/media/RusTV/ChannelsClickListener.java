/*
 * Click handler that asks its channels activity to open the channel list; the clicked view is
 * ignored.
 */
package com.media.RusTV;

import android.view.View;

class ChannelsClickListener implements View.OnClickListener {
    final ChannelsActivity activity;

    ChannelsClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openChannels();
    }
}
