package com.media.RusTV;

import android.content.DialogInterface;
import android.widget.EditText;

import com.media.RusTV.service.Channel;

/**
 * Слушатель нажатий в диалоге поиска канала.
 */
class ChannelSearchClickListener implements DialogInterface.OnClickListener {

    final ChannelsActivity activity;
    final EditText input;

    ChannelSearchClickListener(ChannelsActivity channelsActivity, EditText edittext) {
        activity = channelsActivity;
        input = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        java.lang.String s = input.getText().toString().trim();
        Channel channel = activity.findChannel(s);
        if (channel != null) {
            ChannelsActivity.selectChannel(activity, channel.getChannelId());
        }
    }
}
