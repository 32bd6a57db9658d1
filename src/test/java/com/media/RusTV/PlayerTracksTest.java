package com.media.RusTV;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.qb;
import com.google.android.exoplayer2.source.uc;
import com.google.android.exoplayer2.trackselection.a;
import com.google.android.exoplayer2.trackselection.k;
import com.google.android.exoplayer2.trackselection.x;
import com.media.RusTV.utils.PlayerTrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
// App.onCreate stops at its first line on a blank hidden service name; BlankColorShadow lets EPGListView build.
@Config(application = android.app.Application.class, shadows = BlankColorShadow.class)
public class PlayerTracksTest {
    private static final Format VIDEO = new Format("v", "video/avc", "avc1.64001f", null, 1280, 720, -1, -1, 2500000);
    private static final Format RU = new Format("a1", "audio/mp4a-latm", null, "ru", -1, -1, 6, 48000, -1);
    private static final Format EN = new Format("a2", "audio/mp4a-latm", null, "en", -1, -1, 2, 48000, -1);
    private final PlayerTrackUtils utils = PlayerTrackUtils.getInstance();
    private final qb audio = new qb(new uc(RU), new uc(RU, EN));
    private ChannelsActivity activity;

    private static k selector(qb... renderers) {
        k selector = new k();
        selector.setTrackInfo(new a(renderers));
        return selector;
    }

    // The ExoPlayer path of the screen, its selector given the tracks a stream would bring.
    private k startExoPlayer() {
        ChannelsActivityLiveTest.loadChannels();
        activity = ChannelsActivityLiveTest.start();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceToggleListener.prefKey, true).commit();
        activity.playUrl("http://stream.example/live.m3u8");
        k selector = ChannelsActivity.getPlayerController(activity);
        selector.setTrackInfo(new a(new qb(new uc(VIDEO)), audio));
        return selector;
    }

    private TrackSelectionView openDialog() {
        activity.AudiotrackSelect(null);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exo_track_selection_view);
    }

    private static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelsActivityLiveTest.idle();
    }

    // The audio MIME prefix (PlayerTrackUtils name[7]) is blank: startsWith("") holds, so every format counts, video too.
    @Test
    public void everyOfferedFormatCountsTowardsMultipleAudioTracks() {
        assertFalse(utils.hasMultipleAudioTracks(new k()));
        assertFalse(utils.hasMultipleAudioTracks(selector(new qb(), new qb(new uc(RU)))));
        assertTrue(utils.hasMultipleAudioTracks(selector(new qb(new uc(VIDEO)), new qb(new uc(RU)))));
    }

    @Test
    public void heldGroupAndFormatCountAsSelectedWhereSomeRendererOffersThemOverrideOrNot() {
        k selector = selector(new qb(new uc(VIDEO)), audio);
        assertTrue(utils.isAudioTrackSelected(selector, 1, 1));
        assertFalse(utils.isAudioTrackSelected(selector, 0, 1));
        assertFalse(utils.isAudioTrackSelected(selector, 2, 0));

        selector.applyTrackOverride(1, audio, new x(1, 0));
        assertTrue(utils.isAudioTrackSelected(selector, 1, 1));
    }

    @Test
    public void chosenTrackBecomesTheRendererOverride() {
        k selector = startExoPlayer();

        openDialog().findViewWithTag(Pair.create(1, 1)).performClick();
        pressOk();

        x override = selector.b().b(1, audio);
        assertEquals(1, override.a);
        assertArrayEquals(new int[]{1}, override.d);
        assertFalse(selector.b().a(1));
    }

    @Test
    public void autoClearsTheOverrideAndNoneDisablesTheRenderer() {
        k selector = startExoPlayer();
        selector.applyTrackOverride(1, audio, new x(1, 1));
        TrackSelectionView view = openDialog();
        assertTrue(((CheckedTextView) view.findViewWithTag(Pair.create(1, 1))).isChecked());
        assertFalse(((CheckedTextView) view.getChildAt(2)).isChecked());

        view.getChildAt(2).performClick();
        pressOk();
        assertNull(selector.b().b(1, audio));
        assertFalse(selector.b().a(1));

        openDialog().getChildAt(0).performClick();
        pressOk();
        assertTrue(selector.b().a(1));
        assertNull(selector.b().b(1, audio));
    }

    @Test
    public void labelsGiveResolutionAndBitrateOfVideoAndLanguageAndChannelsOfAudio() {
        TrackNameProvider names = new TrackNameProvider(RuntimeEnvironment.getApplication().getResources());
        assertEquals("1280 × 720, 2.50 Mbps", names.formatTrackName(VIDEO));
        assertEquals("Russian, Surround 5.1", names.formatTrackName(RU));
    }
}
