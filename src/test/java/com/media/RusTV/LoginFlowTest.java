package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.media.RusTV.service.ChannelRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// App.onCreate stops at its first line on a blank hidden service name, so the activities run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginFlowTest {

    private static ChannelRepository answer(RequestType status) {
        ChannelRepository repository = new ChannelRepository();
        repository.setStatus(status);
        return repository;
    }

    @Test
    public void qualityListAnswerOpensTheChannels() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();

        activity.onItemActivated(answer(RequestType.GET_QUALITY_TV));

        assertEquals(ChannelsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageAnswerWithoutSessionReportsLoginFailure() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).get();

        activity.onItemActivated(answer(RequestType.SETTINGS_SET_INTERFACE_LANGUAGE));

        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
    }
}
