/*
 * Text watcher that looks up a channel as the user types in the search field, then shows either
 * the matching channel's name or a not-found message in a label.
 */
package com.media.RusTV;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.media.RusTV.service.Channel;

class ChannelSearchWatcher implements TextWatcher {
    final ChannelsActivity activity;
    final TextView channelNameView;
    final EditText searchField;

    ChannelSearchWatcher(ChannelsActivity activity, TextView textView, EditText editText) {
        this.activity = activity;
        this.channelNameView = textView;
        this.searchField = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Clears the label first, then searches with the trimmed field text. When controlFlag is 0, a
     * found channel's name stays in the label. When findChannel returns null, or the flag is
     * nonzero, the channel_not_found string replaces it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.channelNameView.setText("");
        Channel channel = this.activity.findChannel(this.searchField.getText().toString().trim());
        if (channel != null) {
            this.channelNameView.setText(channel.getName());
            if (ChannelsActivity.controlFlag == 0) {
                return;
            }
        }
        this.channelNameView.setText(this.activity.getResources().getString(R.string.channel_not_found));
    }
}
