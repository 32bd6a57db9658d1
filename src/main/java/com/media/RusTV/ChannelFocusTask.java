/*
 * Posted by ChannelFocusPoster, it moves focus to the EPG list of the activity reached through the
 * poster's target listener.
 */
package com.media.RusTV;

class ChannelFocusTask implements Runnable{
	final ChannelFocusPoster holder;

	ChannelFocusTask(ChannelFocusPoster holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getEpgList(holder.target.activity).requestFocus();
	}
}
