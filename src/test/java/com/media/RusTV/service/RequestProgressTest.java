/*
 * Checks that JsonFetchTask.onPreExecute shows a progress dialog only for some request types, with
 * a message chosen by type: an EPG_CURRENT fetch shows none, and a URL_PROTECTED fetch shows the
 * URL-loading message.
 */
package com.media.RusTV.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.media.RusTV.R;
import com.media.RusTV.RequestType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RequestProgressTest {

    @Test
    public void progressMessageFollowsTheRequestType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig config = new AppConfig();
        config.attach(activity);

        new JsonFetchTask(config, RequestType.EPG_CURRENT, "").onPreExecute();
        // No dialog has been shown before this call, so a null latest dialog proves that
        // EPG_CURRENT shows none.
        assertNull(ShadowDialog.getLatestDialog());

        new JsonFetchTask(config, RequestType.URL_PROTECTED, "").onPreExecute();
        // The latest dialog is cast to ProgressDialog, and its message is compared as text with
        // the resource string.
        ShadowProgressDialog shown = shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.msg_get_url_loading), shown.getMessage().toString());
    }
}
