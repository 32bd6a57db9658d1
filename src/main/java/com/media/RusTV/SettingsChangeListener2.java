package com.media.RusTV;

import android.preference.Preference;

/**
 * Слушатель для обработки изменений настроек приложения.
 */
class SettingsChangeListener2 implements Preference.OnPreferenceChangeListener {

    final AppSettings settings;
    final String expectedValue;

    SettingsChangeListener2(AppSettings appsettings, String s) {
        settings = appsettings;
        expectedValue = s;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        if (!obj.toString().equals(expectedValue)) {
            AppSettings.setQualityChanged(settings, true);
        }
        return true;
    }
}
