/*
 * A click handler that toggles the activity's controls only when canToggleControls allows it;
 * otherwise the click is ignored.
 */
package com.media.RusTV;

import android.view.View;

class ClickToggleListener implements View.OnClickListener{

	final ChannelsActivity activity;
	
	ClickToggleListener(ChannelsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.canToggleControls()){
			ChannelsActivity.toggleControls(activity);
		}
	}

}
