/*
 * Checks three small widgets, each hosted in a bare Activity. GroupsListView wraps its selection
 * at both ends on D-pad keys. ClockTextView keeps a Settings.System observer only while attached
 * to a window. A BasePopup window closes through PopupTouchListener on a touch outside it.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.media.RusTV.utils.ClockTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListViewsTest {

    @Test
    public void groupsListWrapsAroundAtBothEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GroupsListView list = new GroupsListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));
        list.setFocusable(true);
        activity.setContentView(list);
        list.requestFocus();
        // Focus and a selection at 0 are needed before the D-pad keys act on the list.
        list.setSelection(0);

        // With three items, up from position 0 wraps to the last index 2 and down from 2 wraps
        // back to 0; both calls return true, so the key is consumed.
        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
        assertEquals(2, list.getSelectedItemPosition());

        assertTrue(list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertEquals(0, list.getSelectedItemPosition());
    }

    @Test
    public void clockWatchesTheSettingsOnlyWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClockTextView clock = new ClockTextView(activity);
        activity.setContentView(clock);
        ((ViewGroup) clock.getParent()).removeView(clock);
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());

        activity.setContentView(clock);
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
    }

    @Test
    public void popupClosesOnTouchOutside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BasePopup popup = new BasePopup(activity);
        popup.popupWindow.setContentView(new View(activity));
        popup.popupWindow.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        assertTrue(popup.popupWindow.isShowing());

        // ACTION_OUTSIDE is the event a popup window receives for touches beyond its bounds; the
        // listener consumes it and dismisses the window.
        MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0);
        assertTrue(new PopupTouchListener(popup).onTouch(popup.contentView, outside));
        assertFalse(popup.popupWindow.isShowing());
    }
}
