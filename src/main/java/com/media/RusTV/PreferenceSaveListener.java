/*
 * Dialog button handler that saves the checkbox state into the default shared preferences and then
 * opens the selected program. The preference key is built once at class load.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

class PreferenceSaveListener implements DialogInterface.OnClickListener {
	static final String prefKey;
	
	static {
		prefKey = decode(toXorChars(new String("")));
	}
	
	final ChannelsActivity activity;
	final CheckBox box;
	final EpgProgram selection;

	PreferenceSaveListener(ChannelsActivity activity, 
			CheckBox box, EpgProgram selection) {
		this.activity = activity;
		this.box = box;
		this.selection = selection;
	}	

	/**
	 * XORs each char with 14, 29, 84, 21 or 101, chosen by p % 5; for example, 'z' (122) at
	 * position 2 becomes 122^84 = 46.
	 */
	private static String decode(char[] chars) {
		int d = chars.length;
		int v;
		
		for (int p = 0; d > p; p++) {
			int k;
			
			switch (p % 5) {			
			case 0:
				k = 14;
				break;
			case 1:
				k = 29;
				break;
			case 2:
				k = 84;
				break;
			case 3:
				k = 21;
				break;
			default:
				k = 101;
			}
			v = chars[p] ^ k;
			chars[p] = (char) v;
		}
		
		return new String(chars).intern();
	}
	
	/**
	 * Only a one-char input is pre-XORed with 101 before decode runs.
	 */
	private static char[] toXorChars(String s){
		char[] c = s.toCharArray();
		if (c.length == 1)
			c[0] ^= 101;
		return c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
    	boolean notRemind = box.isChecked();
  	
    	SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
    			activity.getBaseContext()
    			).edit();
    	
    	// The value is stored inverted: a checked box saves false and an unchecked box saves true.
    	editor.putBoolean(prefKey, !notRemind);
    	// commit writes synchronously, so the value is stored before the program opens.
    	editor.commit();
    	
    	ChannelsActivity.openProgram(activity, selection.getIndex(), selection.getId());
	}
}
