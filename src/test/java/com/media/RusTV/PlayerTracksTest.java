/*
 * Exercises the player's track handling under Robolectric: PlayerTrackUtils queries against a
 * DefaultTrackSelector, the effect of the audio track dialog on the selector's parameters, and the
 * labels from TrackNameProvider. Helpers build selectors and hand them fixed formats through
 * offer, which runs selectTracks and activates the result so the selector holds current mapped
 * track info, as a live stream would. Dialog tests first start ChannelsActivity on the ExoPlayer
 * path through a stored preference and playUrl. They then feed the activity's own selector one
 * video group and two audio groups, open the dialog, click a row and press OK. The outcome is read
 * back from the selector's parameters.
 */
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

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.media.RusTV.utils.PlayerTrackUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// App.onCreate stops at its first line on a blank hidden service name; BlankColorShadow lets EPGListView build.
@Config(application = android.app.Application.class, shadows = BlankColorShadow.class)
public class PlayerTracksTest {
    /**
     * Fixed formats shared by every test, where -1 is Format.NO_VALUE: video carries a size and a
     * bitrate, and audio carries a language, a channel count and a sample rate but no bitrate.
     */
    private static final Format VIDEO = format("v", "video/avc", "avc1.64001f", null, 1280, 720, -1, -1, 2500000);
    private static final Format RU = format("a1", "audio/mp4a-latm", null, "ru", -1, -1, 6, 48000, -1);
    private static final Format EN = format("a2", "audio/mp4a-latm", null, "en", -1, -1, 2, 48000, -1);
    private final PlayerTrackUtils utils = PlayerTrackUtils.getInstance();
    /**
     * Audio layout for renderer 1: group 0 holds only RU, and group 1 holds RU at track 0 and EN
     * at track 1. Every (group, track) pair in the tests refers to this layout.
     */
    private final TrackGroupArray audio = new TrackGroupArray(new TrackGroup(RU), new TrackGroup(RU, EN));
    private ChannelsActivity activity;

    /**
     * setPeakBitrate supplies the rate that the video label shows, so 2500000 becomes 2.50 Mbps.
     */
    static Format format(String id, String mimeType, String codecs, String language, int width, int height, int channels, int sampleRate, int bitrate) {
        return new Format.Builder().setId(id).setSampleMimeType(mimeType).setCodecs(codecs).setLanguage(language).setWidth(width).setHeight(height)
                .setChannelCount(channels).setSampleRate(sampleRate).setPeakBitrate(bitrate).build();
    }

    // Maps each array's groups to a renderer of its own (0 video, 1 audio) and makes that mapping current, as the player does once a stream's tracks are known.
    static void offer(DefaultTrackSelector selector, TrackGroupArray... renderers) throws ExoPlaybackException {
        // The groups of all renderers go into one flat array because selectTracks takes a single
        // TrackGroupArray. Each group is then mapped to the renderer whose supportsFormat handles
        // it.
        List<TrackGroup> groups = new ArrayList<>();
        RendererCapabilities[] capabilities = new RendererCapabilities[renderers.length];
        for (int r = 0; r < renderers.length; r++) {
            TrackGroupArray own = renderers[r];
            // Only the first array becomes a video renderer, and every later array becomes an
            // audio renderer.
            int trackType = r == 0 ? C.TRACK_TYPE_VIDEO : C.TRACK_TYPE_AUDIO;
            for (int g = 0; g < own.length; g++) {
                groups.add(own.get(g));
            }
            capabilities[r] = new RendererCapabilities() {
                public String getName() {
                    return "renderer" + trackType;
                }

                public int getTrackType() {
                    return trackType;
                }

                // A renderer handles exactly the formats in its own groups, so each group maps
                // back to the renderer it was given to. RU sits in both audio groups but in no
                // video group, so it never goes to renderer 0.
                public int supportsFormat(Format format) {
                    for (int g = 0; g < own.length; g++) {
                        if (own.get(g).indexOf(format) != C.INDEX_UNSET) {
                            return RendererCapabilities.create(C.FORMAT_HANDLED);
                        }
                    }
                    return RendererCapabilities.create(C.FORMAT_UNSUPPORTED_TYPE);
                }

                public int supportsMixedMimeTypeAdaptation() {
                    return ADAPTIVE_NOT_SUPPORTED;
                }
            };
        }
        // A fresh Object serves as the period uid, and nothing here reads it back.
        TrackSelectorResult result = selector.selectTracks(capabilities, new TrackGroupArray(groups.toArray(new TrackGroup[0])),
                new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY);
        // Activation stores the mapped track info. Without it the selector has no current mapping,
        // and the utilities and the dialog see no tracks.
        selector.onSelectionActivated(result.info);
    }

    private static DefaultTrackSelector selector(TrackGroupArray... renderers) throws ExoPlaybackException {
        DefaultTrackSelector selector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        // init supplies a listener that does nothing and a bandwidth meter; the selector must be
        // initialised before it can select tracks. Because the listener is a no-op, a later
        // setParameters never reruns selection here.
        selector.init(() -> { }, new DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build());
        offer(selector, renderers);
        return selector;
    }

    // The ExoPlayer path of the screen, its selector given the tracks a stream would bring.
    private DefaultTrackSelector startExoPlayer() throws ExoPlaybackException {
        ChannelsActivityLiveTest.loadChannels();
        activity = ChannelsActivityLiveTest.start();
        // Storing true under the toggle key sends playUrl down the ExoPlayer path, so
        // getTrackSelector returns the selector that the dialog edits.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PreferenceToggleListener.prefKey, true).commit();
        activity.playUrl("http://stream.example/live.m3u8");
        DefaultTrackSelector selector = ChannelsActivity.getTrackSelector(activity);
        // The tracks are offered after playUrl, so the dialog sees exactly the video group and
        // both audio groups.
        offer(selector, new TrackGroupArray(new TrackGroup(VIDEO)), audio);
        return selector;
    }

    private TrackSelectionView openDialog() {
        activity.AudiotrackSelect(null);
        // The dialog is the latest AlertDialog that Robolectric recorded, and its selection view
        // is found by id.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.exo_track_selection_view);
    }

    private static void pressOk() {
        // idle lets queued work finish before the test reads back the parameters.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChannelsActivityLiveTest.idle();
    }

    // The audio MIME prefix (PlayerTrackUtils name[7]) is blank: startsWith("") holds, so every format counts, video too.
    @Test
    public void everyOfferedFormatCountsTowardsMultipleAudioTracks() throws ExoPlaybackException {
        // A selector that was never offered tracks yields false, and a lone audio track yields
        // false as well. A video track plus one audio track makes two formats, and that is enough
        // for true.
        assertFalse(utils.hasMultipleAudioTracks(new DefaultTrackSelector(RuntimeEnvironment.getApplication())));
        assertFalse(utils.hasMultipleAudioTracks(selector(new TrackGroupArray(), new TrackGroupArray(new TrackGroup(RU)))));
        assertTrue(utils.hasMultipleAudioTracks(selector(new TrackGroupArray(new TrackGroup(VIDEO)), new TrackGroupArray(new TrackGroup(RU)))));
    }

    @Test
    public void heldGroupAndFormatCountAsSelectedWhereSomeRendererOffersThemOverrideOrNot() throws ExoPlaybackException {
        DefaultTrackSelector selector = selector(new TrackGroupArray(new TrackGroup(VIDEO)), audio);
        // With no override the selector's own held choice decides: group 1 track 1 is held. Group
        // 0 has no track 1 and there is no group 2, so both of those lookups return false.
        assertTrue(utils.isAudioTrackSelected(selector, 1, 1));
        assertFalse(utils.isAudioTrackSelected(selector, 0, 1));
        assertFalse(utils.isAudioTrackSelected(selector, 2, 0));

        // setParameters does not rerun selection here, so the held choice stays at (1, 1) and the
        // override at (1, 0) leaves the answer unchanged.
        selector.setParameters(selector.buildUponParameters().setSelectionOverride(1, audio, new SelectionOverride(1, 0)));
        assertTrue(utils.isAudioTrackSelected(selector, 1, 1));
    }

    @Test
    public void chosenTrackBecomesTheRendererOverride() throws ExoPlaybackException {
        DefaultTrackSelector selector = startExoPlayer();

        // Row tags are (group, track) pairs, so this row is EN in audio group 1.
        openDialog().findViewWithTag(Pair.create(1, 1)).performClick();
        pressOk();

        // The override is keyed by renderer 1 together with the same TrackGroupArray that was
        // offered to it.
        SelectionOverride override = selector.getParameters().getSelectionOverride(1, audio);
        assertEquals(1, override.groupIndex);
        assertArrayEquals(new int[]{1}, override.tracks);
        assertFalse(selector.getParameters().getRendererDisabled(1));
    }

    @Test
    public void autoClearsTheOverrideAndNoneDisablesTheRenderer() throws ExoPlaybackException {
        DefaultTrackSelector selector = startExoPlayer();
        // The override is set before the dialog opens, so the dialog shows that row checked and
        // leaves child 2, the auto row, unchecked.
        selector.setParameters(selector.buildUponParameters().setSelectionOverride(1, audio, new SelectionOverride(1, 1)));
        TrackSelectionView view = openDialog();
        assertTrue(((CheckedTextView) view.findViewWithTag(Pair.create(1, 1))).isChecked());
        assertFalse(((CheckedTextView) view.getChildAt(2)).isChecked());

        // Choosing auto removes the override and leaves the renderer enabled.
        view.getChildAt(2).performClick();
        pressOk();
        assertNull(selector.getParameters().getSelectionOverride(1, audio));
        assertFalse(selector.getParameters().getRendererDisabled(1));

        // Child 0 is the none row: it disables renderer 1 and leaves no override behind.
        openDialog().getChildAt(0).performClick();
        pressOk();
        assertTrue(selector.getParameters().getRendererDisabled(1));
        assertNull(selector.getParameters().getSelectionOverride(1, audio));
    }

    @Test
    public void labelsGiveResolutionAndBitrateOfVideoAndLanguageAndChannelsOfAudio() {
        TrackNameProvider names = new TrackNameProvider(RuntimeEnvironment.getApplication().getResources());
        // The video label joins its size and its bitrate in Mbps, and the audio label joins the
        // language name of "ru" with its six channels shown as Surround 5.1.
        assertEquals("1280 × 720, 2.50 Mbps", names.formatTrackName(VIDEO));
        assertEquals("Russian, Surround 5.1", names.formatTrackName(RU));
    }
}
