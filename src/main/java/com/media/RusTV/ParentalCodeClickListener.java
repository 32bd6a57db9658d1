/*
 * A dialog button handler that reads the code typed in the password field and rejects an empty
 * entry with a toast. Otherwise it stores the code as the parental code and opens the chosen
 * channel with its start time, adult flag and pending options.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTV.service.Channel;

class ParentalCodeClickListener implements android.content.DialogInterface.OnClickListener{
	final ChannelsActivity activity;
	final View view;
	final StringBuilder builder;
	final Channel channel;

	ParentalCodeClickListener(ChannelsActivity activity, View view, StringBuilder builder, Channel channel){
		this.activity = activity;
		this.view = view;
		this.builder = builder;
		this.channel = channel;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		EditText passwordInput = (EditText)view.findViewById(R.id.password);
        
        // Appends rather than replaces, so any content already in the builder stays in front of
        // the new text.
        builder.append(passwordInput.getText().toString().trim());
        
        // Input made only of whitespace trims to empty and is rejected here before any activity
        // state changes.
        if(builder.toString().equals("")){
            AppUtils.showToast(
            		activity,
            		activity.getResources().getString(R.string.parental_code_empty),
            		Toast.LENGTH_LONG);
            return;
		}
        
        ChannelsActivity.setParentalCode(activity, builder.toString());
        // The pending target is set first and then read back for the openChannel call.
        ChannelsActivity.setPendingTarget(activity, channel.getChannelId());
		activity.openChannel(ChannelsActivity.getPendingTarget(activity), channel.getStartTime(), channel.isAdult(), ChannelsActivity.getPendingOptions(activity));
	}
	
}
