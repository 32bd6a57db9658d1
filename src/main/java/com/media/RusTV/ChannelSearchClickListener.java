/*
 * On a dialog button click, looks up a channel from the trimmed text in the input field and
 * selects it in the activity by its id. The button index is not checked, and when no channel
 * matches, the selection stays as it is.
 */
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

    ChannelSearchClickListener(ChannelsActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String numberOrName = input.getText().toString().trim();
        Channel channel = activity.findChannel(numberOrName);
        if (channel != null) {
            ChannelsActivity.selectChannel(activity, channel.getChannelId());
        }
    }
}
