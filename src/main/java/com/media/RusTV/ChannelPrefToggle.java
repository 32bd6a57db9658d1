/*
 * Dialog button listener that writes the inverse of a checkbox's state as a boolean in the default
 * shared preferences, then calls commit(false) on the activity's channel switcher. The preference
 * key is produced once at class load by the XOR helpers below.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class ChannelPrefToggle implements DialogInterface.OnClickListener {
	private static final String preferenceKey;
	final ChannelsActivity activity;
	final CheckBox checkBox;
	static {
		preferenceKey = decodeString(prepareChars(""));
	}


	/**
	 * Decodes in place: each char is XORed with a key char chosen by its index modulo 5, so the
	 * key repeats every five chars; the result is interned so equal keys share one instance.
	 */
	private static String decodeString(char[] cipherText) {
		final char[] xorKey = {'Q', '\'', '!', '\''};

		int textLength;
		int i = 0;
		for (textLength = cipherText.length; textLength > i; i++) {
			char keyChar = 'Q';
			switch (i % 5) {
				case 0:
					keyChar = 'I';
					break;
				case 1:
					keyChar = '\'';
					break;
				case 2:
					keyChar = '!';
					break;
				case 3:
					keyChar = xorKey[3];
					break;
			}
			cipherText[i] = (char) (cipherText[i] ^ keyChar);
		}

		char[] resultChars = cipherText;
		return new String(resultChars).intern();
	}

	/**
	 * Turns the literal into a char array; only a one-char input gets one extra XOR with a fixed
	 * value before decoding.
	 */
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			int xorVal = 'Q';
			chars[0] = (char) (chars[0] ^ xorVal);
		}
		return chars;
	}

	ChannelPrefToggle(ChannelsActivity activity, CheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		boolean checked = this.checkBox.isChecked();
		
		SharedPreferences.Editor editor =PreferenceManager.getDefaultSharedPreferences(this.activity.getBaseContext()).edit(); 
		// Stores the opposite of the box's state: a checked box writes false, an unchecked one
		// writes true.
		editor.putBoolean(preferenceKey, !checked);		
		// commit() writes synchronously and returns after the change is persisted, so the write
		// completes before the switcher is called.
		editor.commit();
		
		ChannelsActivity.getChannelSwitcher(this.activity).commit(false);
	}
}
