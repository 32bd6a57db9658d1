package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.media.RusTV.service.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogChoicesTest {

    @Test
    public void menuTvButtonRecordsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MenuDialog dialog = new MenuDialog(activity, null, false, false);

        new TvClickListener(dialog).onClick(null);

        assertEquals(MenuItem.eTV, dialog.getMenuItem());
        assertTrue(dialog.isActionTaken());
    }

    @Test
    public void pickedVideoFileBecomesTheDialogsVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Video first = new Video();
        Video second = new Video();
        VodDetailsDialog dialog = new VodDetailsDialog(activity, null, first);
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new Video[]{first, second}));

        new VideoFileClickListener(dialog).onItemClick(list, null, 1, 1);

        assertSame(second, dialog.getVideo());
        assertTrue(dialog.isChanged());
    }
}
