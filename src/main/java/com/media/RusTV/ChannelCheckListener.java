/*
 * Checked-change listener bound to the channels activity; its callback ignores every change.
 */
package com.media.RusTV;

import android.widget.CompoundButton;

class ChannelCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChannelsActivity activity;
	
	ChannelCheckListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton check, boolean value) {
	}	
}
