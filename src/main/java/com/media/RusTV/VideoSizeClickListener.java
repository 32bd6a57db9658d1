/*
 * A click handler that calls the activity's ChangeVideoSize with a null argument, ignoring which
 * view was clicked.
 */
package com.media.RusTV;

import android.view.View;

class VideoSizeClickListener implements android.view.View.OnClickListener{
	
	final ChannelsActivity activity; 
	
	VideoSizeClickListener(ChannelsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.ChangeVideoSize(null);
	}

}
