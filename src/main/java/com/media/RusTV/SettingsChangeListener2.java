/*
 * Marks the settings as having a changed quality whenever a preference's new value differs from
 * the value given at construction. It always returns true, so the new value is accepted.
 */
package com.media.RusTV;

import android.preference.Preference;

/**
 * Слушатель для обработки изменений настроек приложения.
 */
class SettingsChangeListener2 implements Preference.OnPreferenceChangeListener {

    final AppSettings settings;
    final String expectedValue;

    SettingsChangeListener2(AppSettings settings, String expectedValue) {
        this.settings = settings;
        this.expectedValue = expectedValue;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be non-null, because its toString result is what gets compared.
        if (!newValue.toString().equals(expectedValue)) {
            AppSettings.setQualityChanged(settings, true);
        }
        return true;
    }
}
