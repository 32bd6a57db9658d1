/*
 * Drives ChannelsActivity's playback paths under Robolectric and checks the outcome through the
 * shadow MediaPlayer and the activity's views. A URL reaches the player in one of two ways: a
 * stream answer passed to onItemActivated, or a direct playUrl call. The tests then check player
 * state, the film controls, aspect framing, error fallback, audio track selection, menu actions
 * and media keys. setUp loads the channel list, registers the stream URL with ShadowMediaPlayer
 * and starts the activity through ChannelsActivityLiveTest. Playback also waits on the surface, so
 * the player tests call surfaceCreated after a URL is given. The AppConfig singleton is shared
 * with the activity, so its parser status changes as the steps run.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.RemoteKeyMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
// App.onCreate stops at its first line on a blank hidden service name; BlankColorShadow lets EPGListView build.
@Config(application = android.app.Application.class, shadows = BlankColorShadow.class)
public class ChannelsActivityPlayerTest {
    /**
     * The one stream every test plays; setUp registers media info for it so the shadow player
     * accepts it as a data source.
     */
    private static final String URL = "http://stream.example/live.m3u8";
    /**
     * The AppConfig instance the activity also uses; tests read its parser status and swap fields
     * of its settings.
     */
    private final AppConfig config = AppConfig.getInstance();
    private ChannelsActivity activity;

    @Before
    public void setUp() {
        ChannelsActivityLiveTest.loadChannels();
        // MediaInfo(600000, 0) gives a 600000 ms duration with no preparation delay, so a seek a
        // minute forward stays inside the media.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(600000, 0));
        activity = ChannelsActivityLiveTest.start();
    }

    private void surfaceCreated() {
        // The fake holder's callbacks do not fire by themselves, so each registered callback is
        // told the surface exists; idling then runs whatever the activity posts in response, such
        // as starting playback.
        SurfaceHolder holder = activity.surfaceView.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(holder);
        ChannelsActivityLiveTest.idle();
    }

    private ShadowMediaPlayer player() {
        // Reads the activity's current MediaPlayer through its shadow, so data source and state
        // can be checked.
        return shadowOf(ChannelsActivity.getMediaPlayer(activity));
    }

    private void choose(MenuItem item) {
        // Picks a menu item without key input: the item is set on the activity's dialog,
        // actionTaken is raised, and cancel then hands the choice to the activity; idling runs the
        // work it posts.
        MenuDialog menu = ChannelsActivity.getMenuDialog(activity);
        MenuDialog.setMenuItem(menu, item);
        menu.actionTaken = true;
        menu.cancel();
        ChannelsActivityLiveTest.idle();
    }

    // ChannelRepository.parseUrl reads the URL under a blank hidden key, so the answer is given its URL here.
    private static ChannelRepository streamAnswer() {
        // A plain repository whose stream URL is the registered test URL, with status URL so the
        // activity handles it as a stream answer.
        ChannelRepository answer = new ChannelRepository() {
            @Override
            public String getStreamUrl() {
                return URL;
            }
        };
        answer.setStatus(RequestType.URL);
        return answer;
    }

    @Test
    public void streamAnswerIsPlayedOnTheSurface() {
        activity.onItemActivated(streamAnswer());
        surfaceCreated();

        assertEquals(DataSource.toDataSource(URL), player().getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
        // A stream answer leaves playerState at 1, while the film tests set 3 by hand before
        // playUrl.
        assertEquals(1, activity.playerState);
    }

    @Test
    public void filmPausesResumesAndSeeksByKeys() {
        // playerState 3 is set before playUrl, which is the mode in which vod_controls_layout
        // shows and the arrow keys seek.
        activity.playerState = 3;
        activity.playUrl(URL);
        surfaceCreated();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vod_controls_layout).getVisibility());

        activity.findViewById(R.id.play_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, player().getState());
        assertTrue(ChannelsActivity.isPaused());
        activity.findViewById(R.id.play_pause).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());

        // The controls are hidden first, so the right-arrow presses open seek_panel instead of
        // acting on the visible controls.
        activity.hideControls();
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.seek_panel).getVisibility());
        // After 1500 ms with no more keys the panel closes and the seek is applied; two presses
        // together move the position to at least 60000 ms, and the test checks only that lower
        // bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertEquals(View.GONE, activity.findViewById(R.id.seek_panel).getVisibility());
        assertTrue(ChannelsActivity.getMediaPlayer(activity).getCurrentPosition() >= 60000);
    }

    @Test
    public void videoSizeButtonStepsAndSavesTheAspect() {
        // One click steps the aspect mode to 1, which AppUtils.getDisplayMode reads back as saved,
        // and the label shows surface_fit_horizontal.
        activity.findViewById(R.id.video_size).performClick();

        assertEquals(1, AppUtils.getDisplayMode(activity));
        assertEquals(activity.getString(R.string.surface_fit_horizontal), ((TextView) activity.findViewById(R.id.surface_mode_text)).getText().toString());
    }

    // the frame of a video of the given size on a 640x360 (16:9) screen in each aspect mode
    private String frame(int aspect, int videoWidth, int videoHeight) {
        // No layout pass runs, so the frame's parent is given its 640x360 bounds by hand before
        // applyAspectRatio sets the frame's layout params from the video size.
        View screen = (View) activity.aspectFrame.getParent();
        screen.setRight(640);
        screen.setBottom(360);
        activity.videoWidth = videoWidth;
        activity.videoHeight = videoHeight;
        ChannelsActivity.applyAspectRatio(activity, aspect, false);
        // measured as the screen's FrameLayout measures it
        ViewGroup.LayoutParams params = activity.aspectFrame.getLayoutParams();
        // getChildMeasureSpec turns MATCH_PARENT into exactly 640 or 360 and a fixed size into
        // exactly that size, so the measured size is what applyAspectRatio chose.
        activity.aspectFrame.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), 0, params.width),
                ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), 0, params.height));
        return activity.aspectFrame.getMeasuredWidth() + "x" + activity.aspectFrame.getMeasuredHeight();
    }

    @Test
    public void eachNamedAspectModeGivesTheFrameItsNameSays() {
        // For 320x240 (4:3) on 640x360: mode 0 keeps height 360 and gives 360*4/3=480 width; mode
        // 1 keeps width 640 and gives 640*3/4=480 height, past the screen; mode 3 fills the
        // screen; mode 8 keeps the video's own 320x240; modes 9 and 5 give a 4:3 frame even for a
        // 1600x900 video.
        assertEquals("480x360", frame(0, 320, 240));
        assertEquals("640x480", frame(1, 320, 240));
        assertEquals("480x360", frame(2, 320, 240));
        assertEquals("640x360", frame(3, 320, 240));
        assertEquals("320x240", frame(8, 320, 240));
        assertEquals("480x360", frame(9, 1600, 900));
        assertEquals("480x360", frame(5, 320, 240));

        // For a 3:1 video (720x240): mode 0 fits inside and is limited by width, 640 wide and
        // 640/3=213 high; mode 2 keeps height 360 and widens to 360*3=1080, past both screen
        // edges.
        assertEquals("640x213", frame(0, 720, 240));
        assertEquals("1080x360", frame(2, 720, 240));
    }


    @Test
    public void aspectDialogOffersEachModeOnce() {
        // the dialog looks its inflater up by a blank hidden service name: its context answers that name here
        ContextWrapper context = new ContextWrapper(activity) {
            @Override
            public Object getSystemService(String name) {
                // Every other name still goes to the activity's normal lookup.
                return name.isEmpty() ? LayoutInflater.from(activity) : super.getSystemService(name);
            }
        };
        // The listener builds its dialog in its constructor; its RadioGroup is read by reflection,
        // and collecting the child tags in a set means a repeated mode would bring the count below
        // 9.
        RadioGroup group = ReflectionHelpers.getField(new ChannelSelectListener(activity, context, null, 0), "group");
        Set<Object> modes = new HashSet<>();
        for (int i = 0; i < group.getChildCount(); i++)
            modes.add(group.getChildAt(i).getTag());
        assertEquals(9, modes.size());
    }

    @Test
    public void playerErrorOffersTheOtherPlayerAndReopensTheChannel() {
        activity.onItemActivated(streamAnswer());
        // The status is reset to NONE, so the later check for URL shows that accepting the dialog
        // sent a new stream request.
        config.getParser().setStatus(RequestType.NONE);

        // what=1 is MediaPlayer.MEDIA_ERROR_UNKNOWN and extra 0, which makes the activity raise a
        // dialog offering the other player.
        activity.onError(ChannelsActivity.getMediaPlayer(activity), 1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(dialog).getView()).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelsActivityLiveTest.idle();
        assertEquals(RequestType.URL, config.getParser().getStatus());

        // A second stream answer after the switch must find a player active.
        activity.onItemActivated(streamAnswer());
        assertTrue(ChannelsActivity.isPlayerActive(activity));
    }

    @Test
    public void chosenAudioTrackReachesTheTrackSelector() throws ExoPlaybackException {
        // The preference under PreferenceToggleListener.prefKey is stored before the stream
        // starts, so the activity is already set up with it when the track selector is read.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceToggleListener.prefKey, true).commit();
        activity.onItemActivated(streamAnswer());
        // the selector is given the tracks a stream would bring
        DefaultTrackSelector selector = ChannelsActivity.getTrackSelector(activity);
        // One group of two stereo 48 kHz AAC tracks, Russian at index 0 and English at index 1.
        TrackGroupArray audio = new TrackGroupArray(new TrackGroup(PlayerTracksTest.format("a1", "audio/mp4a-latm", null, "ru", 0, 0, 2, 48000, 0), PlayerTracksTest.format("a2", "audio/mp4a-latm", null, "en", 0, 0, 2, 48000, 0)));
        // Renderer 0 is given no groups and renderer 1 the audio group, which is why the override
        // is looked up at renderer 1.
        PlayerTracksTest.offer(selector, new TrackGroupArray(), audio);

        // Choosing track 1 of group 0 must end as an override on renderer 1 naming group 0 and
        // track 1; the 500 ms idle lets the posted change reach the selector.
        activity.onTrackSelected(0, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SelectionOverride override = selector.getParameters().getSelectionOverride(1, audio);
        assertEquals(0, override.groupIndex);
        assertTrue(override.containsTrack(1));

        // The -3, -3 choice ends with the audio renderer disabled instead of an override.
        activity.onTrackSelected(0, -3, -3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(selector.getParameters().getRendererDisabled(1));
    }

    @Test
    public void menuTvLeavesTheFilmForTheChannelList() {
        // The film lists are shown first, so the menu choice has to switch back to the channel
        // list.
        ChannelsActivity.showVod(activity);
        activity.playerState = 3;
        activity.playUrl(URL);
        surfaceCreated();

        choose(MenuItem.eTV);

        // Leaving the film resets playerState to 0 and the shadow player to IDLE.
        assertEquals(0, activity.playerState);
        assertEquals(ShadowMediaPlayer.State.IDLE, player().getState());
        assertEquals(View.VISIBLE, activity.channelsList.getVisibility());
        assertEquals(View.GONE, activity.vodGroupsList.getVisibility());
    }

    @Test
    public void menuSettingsOpensSettingsWhoseResultReloadsTheList() {
        choose(MenuItem.eSettings);
        // Settings is started for result with SETTINGS_REQUEST; returning RESULT_OK with the first
        // AppSettings.STRINGS extra set true makes the activity ask for the channel list again.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppSettings.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(ChannelsActivity.SETTINGS_REQUEST, settings.requestCode);

        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, new Intent().putExtra(AppSettings.STRINGS[0], true));
        ChannelsActivityLiveTest.idle();

        assertEquals(RequestType.CHANNEL_LIST, config.getParser().getStatus());
    }

    @Test
    public void mediaKeysOfTheKeyMapPauseStopAndStepTheChannel() {
        // the key map's categories are blank hidden values, so every category answers the same keys: each is given its own key here
        ReflectionHelpers.setField(config.getSettings().getConfig(), "state", new RemoteKeyMap() {
            @Override public boolean isPlayKey(int keyCode) { return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY; }
            @Override public boolean isPauseKey(int keyCode) { return keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE; }
            @Override public boolean isStopKey(int keyCode) { return keyCode == KeyEvent.KEYCODE_MEDIA_STOP; }
            @Override public boolean isNextKey(int keyCode) { return keyCode == KeyEvent.KEYCODE_MEDIA_NEXT; }
            @Override public boolean isPrevKey(int keyCode) { return keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS; }
        });
        activity.playerState = 3;
        activity.playUrl(URL);
        surfaceCreated();

        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PAUSE));
        assertTrue(ChannelsActivity.isPaused());
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PLAY));
        assertFalse(ChannelsActivity.isPaused());
        // Stop returns playerState to 0 without finishing the activity.
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_STOP));
        assertEquals(0, activity.playerState);
        assertFalse(activity.isFinishing());

        // With the channels from setUp, next from position 0 lands on channel id 2, and previous
        // from position 1 on id 1.
        ChannelsActivityLiveTest.select(activity, 0);
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_NEXT));
        ChannelsActivityLiveTest.idle();
        assertEquals(2, activity.currentChannel.getChannelId());
        ChannelsActivityLiveTest.select(activity, 1);
        assertTrue(press(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        ChannelsActivityLiveTest.idle();
        assertEquals(1, activity.currentChannel.getChannelId());
    }

    private boolean press(int keyCode) {
        // Returns onKeyDown's result, which is true only when the activity handled the key.
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }
}
