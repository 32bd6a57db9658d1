/*
 * A preference change listener that flags the EPG as changed when the new value's string differs
 * from the value captured at construction. It accepts every change.
 */
package com.media.RusTV;

import android.preference.Preference;

class SettingChangeListener implements Preference.OnPreferenceChangeListener{
	
	final AppSettings settings;
	final String originalValue;
	
	SettingChangeListener(AppSettings settings, String originalValue){
		this.settings = settings;
		this.originalValue = originalValue;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (!newValue.toString().equals(originalValue)) 
			AppSettings.setEpgChanged(settings, true);
		return true;
	}
	
}
