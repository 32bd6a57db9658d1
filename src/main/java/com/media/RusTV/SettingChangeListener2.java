/*
 * Preference listener that marks the settings' list as changed, then asks the settings manager to
 * apply the new timeshift, passed as the value's string form. It always accepts the change.
 */
package com.media.RusTV;

import android.preference.Preference;

class SettingChangeListener2 implements Preference.OnPreferenceChangeListener {
    final AppSettings settings;

    SettingChangeListener2(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String timeshift = newValue.toString();
        AppSettings.setListChanged(this.settings, true);
        AppSettings.getManager(this.settings).requestSetTimeshift(timeshift);
        return true;
    }
}
