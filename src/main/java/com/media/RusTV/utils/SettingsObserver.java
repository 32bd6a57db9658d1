package com.media.RusTV.utils;

import android.database.ContentObserver;
import android.os.Handler;

class SettingsObserver extends ContentObserver {
    final ClockTextView tv;

    public SettingsObserver(ClockTextView mytv) {
        super(new Handler());
        tv=mytv;
    }

    @Override
    public void onChange(boolean z) {
        ClockTextView.refreshFormatOf(tv);
    }
}
