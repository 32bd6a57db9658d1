/*
 * A preference change listener that marks the timezone as changed and asks the settings' manager
 * to set the new value's string form, accepting every change.
 */
package com.media.RusTV;

import android.preference.Preference;

class SettingsChangeListener implements Preference.OnPreferenceChangeListener{

	final AppSettings settings;
	
	SettingsChangeListener(AppSettings settings){
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		String timezone = newValue.toString();
		AppSettings.setTimezoneChanged(settings, true);
		AppSettings.getManager(settings).requestSetTimezone(timezone);
		return true;
	}
}
