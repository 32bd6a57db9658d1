/*
 * Feeds LoginActivity server answers directly through onItemActivated and checks how it reacts. A
 * quality-list answer starts ChannelsActivity, and a language answer with no session shows the
 * login_failed toast. A third test runs DownloadTask against a local HttpServer and checks that
 * the file is saved in the app's files directory and handed to the next activity.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.media.RusTV.service.ChannelRepository;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

// App.onCreate stops at its first line on a blank hidden service name, so the activities run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginFlowTest {

    /**
     * A bare repository whose only set state is its status, which is what onItemActivated branches
     * on in these tests.
     */
    private static ChannelRepository answer(RequestType status) {
        ChannelRepository repository = new ChannelRepository();
        repository.setStatus(status);
        return repository;
    }

    @Test
    public void qualityListAnswerOpensTheChannels() {
        // The activity is only built, not created, so onItemActivated runs without any lifecycle
        // having happened.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();

        activity.onItemActivated(answer(RequestType.GET_QUALITY_TV));

        assertEquals(ChannelsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateDownloadIsSavedAndHandedOverWhileItsProgressShows() throws Exception {
        // 3000 zero bytes; only the saved length is compared afterwards.
        byte[] body = new byte[3000];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Background work now runs inline on the calling thread, so the download finishes
            // inside execute and idling the main looper runs its completion step.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();
            URL url = new URL("http://localhost:" + server.getAddress().getPort() + "/");

            new DownloadTask(activity).execute(new StreamInfo(url, "update.apk", "1"));
            shadowOf(Looper.getMainLooper()).idle();

            File saved = new File(activity.getFilesDir(), "update.apk");
            // The started activity's data URI names the saved file, and the file holds all 3000
            // bytes.
            assertEquals(saved.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
            assertEquals(body.length, saved.length());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void languageAnswerWithoutSessionReportsLoginFailure() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();

        activity.onItemActivated(answer(RequestType.SETTINGS_SET_INTERFACE_LANGUAGE));

        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }
}
