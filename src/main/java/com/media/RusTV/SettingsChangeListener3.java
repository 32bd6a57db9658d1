/*
 * Preference change handler that takes the new value as a stream server name. It flags the source
 * as changed, asks the manager to switch servers and returns true, so the preference keeps the new
 * value.
 */
package com.media.RusTV;

import android.preference.Preference;

class SettingsChangeListener3 implements Preference.OnPreferenceChangeListener {
	final AppSettings settings;	
	
	SettingsChangeListener3(AppSettings settings) {
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object value)
	{
		String server = value.toString();
		
		AppSettings.setSourceChanged(this.settings, true);
	    
		AppSettings.getManager(this.settings).requestSetStreamServer(server);		
		
		return true;
	}
}
