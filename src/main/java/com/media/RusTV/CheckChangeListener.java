/*
 * Checked-change listener bound to the channels activity; its callback ignores every change.
 */
package com.media.RusTV;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final ChannelsActivity activity;
	
	CheckChangeListener(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
	}	
}
