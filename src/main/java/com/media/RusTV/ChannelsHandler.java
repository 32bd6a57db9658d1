/*
 * Handles messages for a ChannelsActivity held through WeakHandler and does nothing once getTarget
 * returns null or the message is null.
 */
package com.media.RusTV;

import android.os.Message;

import com.media.RusTV.utils.WeakHandler;

class ChannelsHandler extends WeakHandler<ChannelsActivity> {
	public ChannelsHandler(ChannelsActivity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		ChannelsActivity activity = getTarget();
		if (activity != null) {
			if (msg != null) {
				// what 1 only refreshes state; what 2 shows or hides the status from arg1 == 1,
				// then refreshes only while controlFlag is nonzero; any other code is ignored.
				switch (msg.what) {
					case 1:
						break;
					case 2:
						ChannelsActivity.setStatusVisible(activity, msg.arg1 == 1);
						if (ChannelsActivity.controlFlag != 0)
							break;
						return;
					default:
						return;
				}
				ChannelsActivity.refreshState(activity);
			}
		}
	}
}
