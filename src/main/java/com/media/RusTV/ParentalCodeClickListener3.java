/*
 * Dialog button handler that reads the parental code typed into the dialog. If the code is
 * non-empty, it stores the code on the activity and opens the channel with the activity's current
 * open mode.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTV.service.Channel;

class ParentalCodeClickListener3 implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final StringBuilder codeBuilder;
    final View dialogView;
    final Channel channel;

    ParentalCodeClickListener3(ChannelsActivity activity, View view, StringBuilder builder, Channel channel) {
        this.activity = activity;
        this.dialogView = view;
        this.codeBuilder = builder;
        this.channel = channel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The trimmed text is appended to the shared builder, so any text the builder already
        // holds stays in front of it.
        this.codeBuilder.append(((EditText) this.dialogView.findViewById(R.id.password)).getText().toString().trim());
        if (this.codeBuilder.toString().equals("")) {
            // An empty result only shows a long toast; no code is stored and no channel is opened.
            AppUtils.showToast(this.activity, this.activity.getResources().getString(R.string.parental_code_empty), Toast.LENGTH_LONG);
            return;
        }
        ChannelsActivity.setParentalCode(this.activity, this.codeBuilder.toString());
        ChannelsActivity.openChannel(this.activity, this.channel, ChannelsActivity.getOpenMode(this.activity));
    }
}
