/*
 * Shows a short-lived message in one shared TextView and hides it after a delay by posting
 * MSG_HIDE to a per-instance handler. The view and context are static, so each new notifier
 * replaces them, and every instance and the static hide() act on the most recently supplied view.
 * showFor is the core path: it shows the text, cancels any pending hide and schedules a new one,
 * and showSurfaceMode maps a mode number to a label and routes through it.
 */
package com.media.RusTV.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.BuildFlags;
import com.media.RusTV.R;

public class SurfaceModeNotifier {
    private static final int MAX_RETRIES = 3;
    private static final int ONE_HOUR_MILLIS = 3600000;
    private static Context appContext;
    private static final String[] labels = {decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray(""))};
    private static TextView messageView;
    /**
     * Incremented per construction only while BuildFlags.toggleFlag is true, and read by
     * JsonUtils, NaturalOrderComparator, ClockTextView and showSurfaceMode to change their control
     * flow.
     */
    public static int instanceCount = 0;
    static final int MSG_HIDE = 4;
    private static final int STATE_FADING = 2;
    private static final int STATE_VISIBLE = 1;
    private static final int SHORT_DELAY_MS = 500;
    private static final int LONG_DELAY_MS = 4000;
    private Activity activity;
    private Handler handler;
    private int state;

    public SurfaceModeNotifier(TextView textView, Context context, Activity activity) {
        this.state = 0;
        this.handler = new MessageHandler(this, null);
        messageView = textView;
        appContext = context;
        this.activity = activity;
        if (BuildFlags.toggleFlag) {
            instanceCount++;
        }
    }

    /**
     * Needs a notifier to have been constructed first, since messageView and appContext are
     * assigned only in the constructor.
     */
    static void hide() {
        hideWithFade();
    }

    private static void hideWithFade() {
        // The fade runs only when the view is visible; INVISIBLE keeps the view's layout space,
        // unlike GONE.
        if (messageView.getVisibility() == View.VISIBLE) {
            messageView.startAnimation(AnimationUtils.loadAnimation(appContext, android.R.anim.fade_out));
        }
        messageView.setVisibility(View.INVISIBLE);
    }

    private static String decodeString(char[] chars) {
        int i = chars.length;
        for (int i2 = 0; i > i2; i2++) {
            char c = chars[i2];
            chars[i2] = (char) (c ^ ((i2 % 5) != 0 ? (i2 % 5) != 1 ? (i2 % 5) != 2 ? (i2 % 5) != 3 ? 85 : 7 : 105 : 54 : 14));
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 85);
        }
        return charArray;
    }

    public void scheduleHide(int delayMs) {
        this.handler.sendEmptyMessageDelayed(MSG_HIDE, delayMs);
    }

    public void show(String message) {
        showFor(message, SHORT_DELAY_MS);
    }

    public void showFor(String message, int delayMs) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // Removing the pending hide first means only the latest delay counts: show("A") followed
        // by show("B") 300 ms later hides 500 ms after B, not after A.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_HIDE, delayMs);
    }

    public void hideImmediately() {
        // Queues the hide with zero delay instead of hiding directly, so it goes through the
        // handler like a timed hide; an earlier pending hide is not removed.
        scheduleHide(0);
    }

    public void showSurfaceMode(int mode) {
        int flag = instanceCount;
        // with a non-zero instance counter each mode falls through to the following ones
        switch (mode) {
            // Mode 4 shows labels[1], 5 shows labels[0], 6 shows labels[2] and 7 shows labels[3];
            // values outside 0 to 9 reach default and show nothing.
            case 0:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_best_fit), SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 1:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_fit_horizontal), SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 2:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_fit_vertical), SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 3:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_fill), SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 4:
                showFor(labels[1], SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 6:
                showFor(labels[2], SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 7:
                showFor(labels[3], SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 5:
                showFor(labels[0], SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 8:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_original), SHORT_DELAY_MS);
                if (flag == 0) {
                    return;
                }
            case 9:
                showFor(AppUtils.getStringOrEmpty(appContext, R.string.surface_133), SHORT_DELAY_MS);
                return;
            default:
                return;
        }
    }

    public void showMessage(String message) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        // Unlike showFor, no new hide is scheduled after the pending one is cancelled, so the text
        // stays until a hide is requested again.
        handler.removeMessages(MSG_HIDE);
    }
}
