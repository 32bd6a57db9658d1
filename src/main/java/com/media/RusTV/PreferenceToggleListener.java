/*
 * A dialog button handler that saves the inverse of a checkbox's state as a boolean preference,
 * under a key built at class load. It then reloads the given channel so the new setting is
 * applied.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.media.RusTV.service.Channel;

class PreferenceToggleListener implements android.content.DialogInterface.OnClickListener{
	
	final ChannelsActivity activity;
	final CheckBox checkBox;
	final Channel channel;
	
	PreferenceToggleListener(ChannelsActivity activity, CheckBox checkBox, Channel channel){
		this.activity = activity;
		this.checkBox = checkBox;
		this.channel = channel;
	}

	static final String prefKey = decodeChars(toCharArray(""));

	/**
	 * XORs each character in place with a key that repeats every five positions, then interns the
	 * result.
	 */
	private static String decodeChars(char[] chars){
		for(int i=0, len = chars.length; i<len; i++){
			int key;
			switch(i % 5){
			case 0: key = 3; break;
			case 1: key = 83; break;
			case 2: key = 2; break;
			case 3: key = 29; break;
			default: key = 107; break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}

		return(new String(chars)).intern();
	}

	/**
	 * A single-character input gets one extra XOR with the fifth key value; other inputs are
	 * unchanged.
	 */
	private static char[] toCharArray(String s) {
		char[] chars = s.toCharArray();
		if(chars.length == 1)
			chars[0] ^= 107;
		return(chars);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean useVLC = checkBox.isChecked();
		//Changing value in preferences and reload player
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext()).edit();
		// Stores the negation of the checkbox, so a checked box stores false and an unchecked one
		// stores true.
		editor.putBoolean(prefKey, !useVLC);
		// commit() writes synchronously, so the value is saved before the channel reload starts.
		editor.commit();
		ChannelsActivity.reloadChannel(activity, channel.getChannelId());
	}

}
