/*
 * A settings screen that fills the server, time-shift, timezone and quality lists from the shared
 * AppConfig. Change listeners record what the user altered through the static setters, and finish
 * reports it back. onCreate attaches this activity to AppConfig and ends with requestQualityTv.
 * The reply arrives in onItemActivated, which fills the quality list. A nonzero
 * ChannelsActivity.branchFlag makes each filled list show the error entry instead, and it changes
 * how quality values are chosen. finish turns the change flags into extras on the result intent.
 */
package com.media.RusTV;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.Schedulable;
import com.media.RusTV.service.Whitelist;

import java.util.ArrayList;

public class AppSettings extends PreferenceActivity implements ItemActivationListener {
    /**
     * Preference keys and intent extra names, read by position throughout the class.
     */
    static final String[] STRINGS = {decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars("")), decrypt(toScrambledChars(""))};
    private Context context;
    /**
     * Change flags: each is set false in onCreate, set by listeners through the static setters
     * below, and read only in finish.
     */
    private boolean timezoneChanged;
    private boolean epgChanged;
    private ListPreference listPreference;
    private boolean listChanged;
    private AppConfig manager = null;
    private boolean parentalChanged;
    private boolean qualityChanged;
    private boolean serverChanged;
    private boolean sourceChanged;

    /**
     * Static accessors let the listener classes reach private state. Each setter returns the value
     * it stores, so a listener can use it as its own return value.
     */
    static AppConfig getManager(AppSettings settings) {
        return settings.manager;
    }

    private void resetPreferences() {
        AppUtils.clearLastChannelKey(this);
    }

    static boolean setSourceChanged(AppSettings settings, boolean changed) {
        settings.sourceChanged = changed;
        return changed;
    }

    static boolean setListChanged(AppSettings settings, boolean changed) {
        settings.listChanged = changed;
        return changed;
    }

    static boolean setQualityChanged(AppSettings settings, boolean changed) {
        settings.qualityChanged = changed;
        return changed;
    }

    static boolean setEpgChanged(AppSettings settings, boolean changed) {
        settings.epgChanged = changed;
        return changed;
    }

    static boolean setTimezoneChanged(AppSettings settings, boolean changed) {
        settings.timezoneChanged = changed;
        return changed;
    }

    /**
     * Positions 3 and 4 share key 25. For example, index 9 gives 9 % 5 = 4, which falls to the
     * default case, so key 25.
     */
    private static String decrypt(char[] chars) {
        int key;
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 25;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[index] = (char) (key ^ ch);
        }
        return new String(chars).intern();
    }

    /**
     * Only one-character strings get an extra XOR with 25 before decrypt.
     */
    private static char[] toScrambledChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 25);
        }
        return charArray;
    }

    /**
     * An empty hook, called after setup and again on each preference change.
     */
    protected void updateSummaries() {
    }

    @Override
    public void onItemDeactivated(Schedulable schedulable) {
        // The schedulable shows its own error, using this activity as context.
        schedulable.showError(this);
    }

    @Override
    public void finish() {
        // When the stored quality value equals STRINGS[3], the saved last channel key is cleared
        // before returning.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString(STRINGS[2], "").equals(STRINGS[3])) {
            resetPreferences();
        }
        Intent intent = new Intent();
        // Extra STRINGS[4] is set to 5 on every result.
        intent.putExtra(STRINGS[4], 5);
        // Sets STRINGS[0] when any of the parental, server, list, timezone, source or epg flags is
        // true. A quality change is reported separately under STRINGS[1], so the caller can tell
        // the two apart.
        if (!(!this.parentalChanged && !this.serverChanged && !this.listChanged && !this.timezoneChanged && !this.sourceChanged && !this.epgChanged)) {
            intent.putExtra(STRINGS[0], true);
        }
        if (this.qualityChanged) {
            intent.putExtra(STRINGS[1], true);
        }
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onPause() {
        // Re-attaches this activity and listener so AppConfig callbacks keep targeting it while
        // paused.
        this.manager.attach(this);
        this.manager.setListener(this);
        super.onPause();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Read once, so every list below sees the same branch choice.
        boolean flagSet = ChannelsActivity.branchFlag != 0;
        boolean showError;
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.settings);
        this.parentalChanged = false;
        this.serverChanged = false;
        this.listChanged = false;
        this.timezoneChanged = false;
        this.sourceChanged = false;
        this.qualityChanged = false;
        this.epgChanged = false;
        this.manager = AppConfig.getInstance();
        // Attaching before any list is filled ensures the reply to requestQualityTv at the end
        // reaches onItemActivated.
        this.manager.attach(this);
        this.manager.setListener(this);
        // A single-item array holding the error string, used as both entries and values when a
        // list cannot be filled.
        CharSequence[] errorEntries = {getResources().getString(R.string.error)};
        // Kept in a field because the quality list is filled later, in onItemActivated.
        this.listPreference = (ListPreference) findPreference(STRINGS[2]);
        EditTextPreference parentalCodePreference = (EditTextPreference) findPreference(STRINGS[10]);
        if (parentalCodePreference != null) {
            parentalCodePreference.setOnPreferenceClickListener(new PasswordPreferenceClickListener(this));
        }
        ListPreference serverPreference = (ListPreference) findPreference(STRINGS[5]);
        ListPreference timezonePreference = (ListPreference) findPreference(STRINGS[9]);
        ListPreference timeShiftPreference = (ListPreference) findPreference(STRINGS[8]);
        ListPreference listPreference5 = (ListPreference) findPreference(STRINGS[7]);
        if (serverPreference != null) {
            serverPreference.setOnPreferenceChangeListener(new SettingsChangeListener3(this));
            ArrayList<String> serverNames = this.manager.getSettings().getConfig().getNames();
            // An empty or null name list shows the error entry. Otherwise names become entries and
            // ids become values, and showError then equals flagSet, so a nonzero branchFlag still
            // replaces the filled list. Names and ids are matched by position.
            if (serverNames == null || serverNames.size() <= 0) {
                showError = true;
            } else {
                serverPreference.setEntries(serverNames.toArray(new CharSequence[serverNames.size()]));
                ArrayList<String> serverValues = this.manager.getSettings().getConfig().getIds();
                serverPreference.setEntryValues(serverValues.toArray(new CharSequence[serverValues.size()]));
                int serverIndex = serverPreference.findIndexOfValue(Integer.toString(this.manager.getSettings().getConfig().getServerId()));
                // findIndexOfValue returns -1 when the current server id is not among the values,
                // and the selection is then left unchanged.
                if (serverIndex != -1) {
                    serverPreference.setValueIndex(serverIndex);
                }
                showError = flagSet;
            }
            if (showError) {
                CharSequence[] serverErrorEntries = {getResources().getString(R.string.error)};
                serverPreference.setEntries(serverErrorEntries);
                serverPreference.setEntryValues(serverErrorEntries);
            }
        }
        if (timeShiftPreference != null) {
            timeShiftPreference.setOnPreferenceChangeListener(new SettingChangeListener2(this));
            ArrayList<String> timeShiftNames = this.manager.getSettings().getConfig().getOffsetHours();
            if (timeShiftNames == null || timeShiftNames.size() <= 0) {
                showError = true;
            } else {
                timeShiftPreference.setEntries(timeShiftNames.toArray(new CharSequence[timeShiftNames.size()]));
                ArrayList<String> timeShiftValues = this.manager.getSettings().getConfig().getOffsetMinutes();
                timeShiftPreference.setEntryValues(timeShiftValues.toArray(new CharSequence[timeShiftValues.size()]));
                // Minutes to whole hours, shifted so that -12 maps to index 0
                timeShiftPreference.setValueIndex((this.manager.getSettings().getConfig().getTimeshift() / 60) + 12);
                showError = flagSet;
            }
            if (showError) {
                CharSequence[] timeShiftErrorEntries = {getResources().getString(R.string.error)};
                timeShiftPreference.setEntries(timeShiftErrorEntries);
                timeShiftPreference.setEntryValues(timeShiftErrorEntries);
            }
        }
        if (timezonePreference != null) {
            timezonePreference.setOnPreferenceChangeListener(new SettingsChangeListener(this));
            ArrayList<String> optionNames = this.manager.getSettings().getConfig().getHours();
            if (optionNames == null || optionNames.size() <= 0) {
                showError = true;
            } else {
                CharSequence[] optionEntries = optionNames.toArray(new CharSequence[optionNames.size()]);
                timezonePreference.setEntries(optionEntries);
                timezonePreference.setEntryValues(optionEntries);
                // The stored timezone number is used directly as an index. Any exception, such as
                // an out-of-range index, is swallowed and the previous selection stays.
                try {
                    timezonePreference.setValueIndex(this.manager.getSettings().getConfig().getTimezone());
                } catch (Exception e) {
                }
                showError = flagSet;
            }
            if (showError) {
                timezonePreference.setEntries(errorEntries);
                timezonePreference.setEntryValues(errorEntries);
            }
        }
        ListPreference videoQualityPreference = (ListPreference) findPreference(STRINGS[6]);
        if (videoQualityPreference != null) {
            // Each listener receives the value currently stored under its own key, so it can
            // compare it with the new value.
            videoQualityPreference.setOnPreferenceChangeListener(new SettingsChangeListener2(this, PreferenceManager.getDefaultSharedPreferences(this).getString(STRINGS[6], "")));
        }
        // This uses the same key as listPreference, so the quality change listener attaches to the
        // list that onItemActivated fills.
        ListPreference qualityPreference = (ListPreference) findPreference(STRINGS[2]);
        if (qualityPreference != null) {
            qualityPreference.setOnPreferenceChangeListener(new SettingChangeListener(this, PreferenceManager.getDefaultSharedPreferences(this).getString(STRINGS[2], "")));
        }
        updateSummaries();
        // Requested last, once listeners and lists are set. The reply comes back through
        // onItemActivated.
        this.manager.requestQualityTv();
    }

    public void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummaries();
    }

    @Override
    public void onItemActivated(Schedulable schedulable) {
        boolean flagSet = ChannelsActivity.branchFlag != 0;
        // A non-empty error code shows its message, or the generic error string when the message
        // is empty. If Whitelist.isBlocked accepts the code, the screen closes through finish,
        // which still sets the result.
        if (!schedulable.getErrorCode().equals("")) {
            String name = schedulable.getErrorMessage();
            if (name.equals("")) {
                name = getResources().getString(R.string.error);
            }
            AppUtils.showToast(this, name, Toast.LENGTH_LONG);
            if (new Whitelist().isBlocked(schedulable.getErrorCode())) {
                finish();
                return;
            }
        }
        // The cast assumes the schedulable is a ChannelRepository; any other type throws
        // ClassCastException.
        ChannelRepository channelRepository = (ChannelRepository) schedulable;
        // ordinalMap turns the status ordinal into a case number. Case 1 shows the parental-code
        // toast when there is no error and goes on to fill qualities only when flagSet is true.
        // Case 2 always goes on. Every other case returns.
        switch (SettingsActionMap.ordinalMap[channelRepository.getStatus().ordinal()]) {
            case 1:
                if (channelRepository.getErrorCode().equals("")) {
                    AppUtils.showToast(this, getResources().getString(R.string.parental_code_changed_ok), Toast.LENGTH_LONG);
                    if (flagSet) {
                        break;
                    }
                }
                return;
            case 2:
                break;
            default:
                return;
        }
        if (this.manager.getSettings().getConfig().hasQualities()) {
            ArrayList<String> qualityNames = this.manager.getSettings().getConfig().getQualityNames();
            ArrayList<String> qualityValues = null;
            int i = 0;
            // When flagSet is true and the list is not empty, the names also serve as values and
            // the loop stops at once. Otherwise the first name equal to STRINGS[11] is replaced by
            // the localized reset label, and values come from getQualityUrls.
            while (true) {
                if (i < qualityNames.size()) {
                    if (flagSet) {
                        qualityValues = qualityNames;
                        break;
                    }
                    if (qualityNames.get(i).equals(STRINGS[11])) {
                        qualityNames.set(i, getResources().getString(R.string.reset_quality_tv));
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (qualityValues == null) {
                qualityValues = this.manager.getSettings().getConfig().getQualityUrls();
            }
            if (qualityNames != null && qualityValues != null) {
                // Entries and values are matched by position, so the names and values lists must
                // line up.
                this.listPreference.setEnabled(true);
                this.listPreference.setEntries(qualityNames.toArray(new CharSequence[qualityNames.size()]));
                this.listPreference.setEntryValues(qualityValues.toArray(new CharSequence[qualityValues.size()]));
                // Selects the saved last channel key if it is among the values. An empty key or no
                // match leaves the selection as it is.
                String lastChannelKey = AppUtils.getLastChannelKey(this);
                if (!lastChannelKey.equals("")) {
                    int qualityIndex = this.listPreference.findIndexOfValue(lastChannelKey);
                    if (qualityIndex != -1) {
                        this.listPreference.setValueIndex(qualityIndex);
                    }
                }
            }
        }
    }
}
