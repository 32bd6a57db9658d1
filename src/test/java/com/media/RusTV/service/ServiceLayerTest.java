/*
 * Drives AppConfig's response handling and its channel list request, recording which
 * ItemActivationListener callback fires and with what item. A present JSON answer reaches
 * onItemActivated and a null one reaches onItemDeactivated. In both cases the item is the config's
 * parser, whose status is the request type of the task that fetched it. A Video is also
 * round-tripped through a Parcel.
 */
package com.media.RusTV.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.media.RusTV.ItemActivationListener;
import com.media.RusTV.RequestType;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServiceLayerTest {

    /**
     * Keeps the last item each callback received, so a field left null shows that its callback
     * never fired.
     */
    private static class Recorder implements ItemActivationListener {
        Schedulable activated;
        Schedulable deactivated;

        @Override
        public void onItemActivated(Schedulable item) {
            activated = item;
        }

        @Override
        public void onItemDeactivated(Schedulable item) {
            deactivated = item;
        }
    }

    @Test
    public void answerReachesListenerWithItsStatus() throws Exception {
        AppConfig config = new AppConfig();
        Recorder listener = new Recorder();
        config.setListener(listener);

        // An empty JSON object still counts as an answer, and the error code read back from it is
        // the empty string.
        config.handleResponse(new JsonFetchTask(config, RequestType.SETTINGS_SET_PARENT_CODE, ""), new JSONObject());

        assertNull(listener.deactivated);
        assertSame(config.getParser(), listener.activated);
        assertEquals(RequestType.SETTINGS_SET_PARENT_CODE, config.getParser().getStatus());
        assertEquals("", listener.activated.getErrorCode());
    }

    @Test
    public void missingAnswerReachesOnItemDeactivated() throws Exception {
        AppConfig config = new AppConfig();
        Recorder listener = new Recorder();
        config.setListener(listener);

        // A null answer stands for a missing response.
        config.handleResponse(new JsonFetchTask(config, RequestType.LOGIN, ""), null);

        assertNull(listener.activated);
        assertSame(config.getParser(), listener.deactivated);
        assertEquals(RequestType.LOGIN, config.getParser().getStatus());
    }

    @Test
    public void channelListWithoutReloadResignalsTheListener() {
        AppConfig config = new AppConfig();
        Recorder listener = new Recorder();
        config.setListener(listener);

        // With reload false the listener is signalled again right away with the parser at status
        // CHANNEL_LIST.
        config.requestChannelList(false);

        assertSame(config.getParser(), listener.activated);
        assertEquals(RequestType.CHANNEL_LIST, config.getParser().getStatus());
    }

    @Test
    public void videoKeepsItsPositionThroughAParcel() {
        Video video = new Video();
        // position is written through reflection, and it must survive a writeToParcel followed by
        // createFromParcel.
        ReflectionHelpers.setField(video, "position", 42);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // The parcel is rewound to 0 because reading starts where writing stopped.
        parcel.setDataPosition(0);

        assertEquals(42, Video.CREATOR.createFromParcel(parcel).getPosition());
    }
}
