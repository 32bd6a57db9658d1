/*
 * A Handler callback that starts playback when a message with what equal to 1 carries a non-null
 * MediaPlayer and the activity is still waiting for prepare. Any other what value returns false,
 * so the message counts as unhandled.
 */
package com.media.RusTV;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class PlayerMessageCallback implements Handler.Callback{

	final ChannelsActivity activity;
	
	PlayerMessageCallback(ChannelsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		boolean handled = true;		

		switch (msg.what) {
		case 1:
			MediaPlayer player = (MediaPlayer)msg.obj;
			/*
			 * Now streaming can begin
			 */
			if (player != null && ChannelsActivity.isWaitingForPrepare(activity)) {
				// Clearing the flag before starting means a repeated prepare message finds it
				// false and does not start playback a second time.
				ChannelsActivity.setWaitingForPrepare(activity, false);                       
				ChannelsActivity.startPlayback(activity, player);
			}
			break;
		default:
			handled = false;
		}
		return handled;
	}
}
