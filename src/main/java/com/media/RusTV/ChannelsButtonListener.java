/*
 * Forwards every click on the view it is attached to to the owning channels activity, which then
 * shows the channel list.
 */
package com.media.RusTV;

import android.view.View;

class ChannelsButtonListener implements View.OnClickListener
{
    final ChannelsActivity activity;


    ChannelsButtonListener(ChannelsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.showChannelList();
    }
}
