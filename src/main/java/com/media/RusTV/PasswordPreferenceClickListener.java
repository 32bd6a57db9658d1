/*
 * Replaces an EditTextPreference's own dialog. On click it dismisses that dialog and shows a
 * PreferenceDialog seeded with the manager's stored password. It returns true to mark the click as
 * handled.
 */
package com.media.RusTV;

import android.preference.EditTextPreference;
import android.preference.Preference;

class PasswordPreferenceClickListener implements Preference.OnPreferenceClickListener{

	final AppSettings settings;
	
	PasswordPreferenceClickListener(AppSettings settings){
		this.settings = settings;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		((EditTextPreference)preference).getDialog().dismiss();
		new PreferenceDialog(this, AppSettings.getManager(settings).getPassword(), "").show();
		return true;
	}

}
