package com.media.RusTV.utils;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final ClockTextView tv;

    public SettingsObserver(ClockTextView view) {
        super(new Handler());
        tv=view;
    }

    @Override
    public void onChange(boolean selfChange) {
        ClockTextView.refreshFormatOf(tv);
    }
}
