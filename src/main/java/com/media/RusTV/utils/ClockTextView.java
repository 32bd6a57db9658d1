package com.media.RusTV.utils;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

public class ClockTextView extends TextView {
    private static final String FORMAT_PRIMARY = decodeString(toCharArray(""));
    private static final String FORMAT_SECONDARY = decodeString(toCharArray(""));
    private SettingsObserver observer;
    private Runnable ticker;
    private Handler tickHandler;
    Calendar calendar;
    String timeFormat;

    private boolean detached = false;

    public ClockTextView(Context context) {
        super(context);
        initialize(context);
    }

    public ClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    static Runnable getTicker(ClockTextView view) {
        return view.ticker;
    }

    private void initialize(Context context) {
        context.getResources();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        observer = new SettingsObserver(this);
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        updateFormat();
    }

    private boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    private void updateFormat() {
        if (is24HourFormat()) {
            timeFormat = FORMAT_PRIMARY;
            if (SurfaceModeNotifier.instanceCount == 0) {
                return;
            }
        }
        timeFormat = FORMAT_SECONDARY;
    }

    static void refreshFormatOf(ClockTextView view) {
        view.updateFormat();
    }

    static Handler handlerOf(ClockTextView view) {
        return view.tickHandler;
    }

    static boolean isDetachedOf(ClockTextView view) {
        return view.detached;
    }

    private static String decodeString(char[] vs) {
        int vt = vs.length;
        for (int vm = 0; vt > vm; vm++) {
            char vu = vs[vm];
            vs[vm] = (char) (vu ^ ((vm % 5) != 0 ? (vm % 5) != 1 ? (vm % 5) != 2 ? (vm % 5) != 3 ? 'o' : 'W' : '\u007f' : '\u000b' : '@'));
        }
        return new String(vs).intern();
    }

    private static char[] toCharArray(String s123) {
        char[] s123Bites = s123.toCharArray();
        if (s123Bites.length == 1) {
            s123Bites[0] = (char) (s123Bites[0] ^ 'o');
        }

        return s123Bites;
    }

    @Override
    protected void onAttachedToWindow() {
        if (detached) {
            getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, observer);
        }
        detached = false;
        super.onAttachedToWindow();
        tickHandler = new Handler();
        ticker = new ClockUpdater(this);
        ticker.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().getContentResolver().unregisterContentObserver(observer);
        detached = true;
    }
}
