/*
 * Exercises ChannelsActivity's live TV side under Robolectric, with no server. Before each test,
 * the shared repository gets three channels in group 0, a separate Beta in group 10, and favourite
 * marks cleared, so each test starts from the same list. Most tests start the screen the way a
 * redirect restarts it, so it shows the held list at once; the request it then makes is read as
 * the repository's status. The static helpers are also used by ChannelsActivityGuideTest, which
 * calls select to move the list selection by hand.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.media.RusTV.adapter.VideoItemHolder;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.ChannelCategory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
// App.onCreate stops at its first line on a blank hidden service name; BlankColorShadow lets EPGListView build.
@Config(application = android.app.Application.class, shadows = BlankColorShadow.class)
public class ChannelsActivityLiveTest {
    /**
     * The AppConfig singleton whose repository the screen and the tests share.
     */
    private final AppConfig config = AppConfig.getInstance();

    /**
     * The number is what search-by-number matches, separate from the id: Beta has id 2 but number
     * 7.
     */
    static Channel channel(int id, int number, String name, boolean adult) {
        Channel channel = new Channel();
        channel.setChannelId(id);
        channel.setNumber(number);
        channel.setName(name);
        channel.setAdult(adult);
        return channel;
    }

    static ChannelCategory group(int number, Channel... channels) {
        ChannelCategory group = new ChannelCategory();
        group.setNumber(number);
        group.getChannels().addAll(Arrays.asList(channels));
        return group;
    }

    // The channel list as ChannelRepository.parseChannelGroups leaves it: its fixed groups, then the answer's group 10, whose channels 5668 copies.
    static void loadChannels() {
        // AsyncTask bodies run on the calling thread, so requests finish before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppConfig.getInstance().getParser().parseChannelGroups(new JSONObject());
        ArrayList<ChannelCategory> groups = AppConfig.getInstance().getParser().getChannelGroups();
        // Gamma (id 3, number 12) is adult, so opening it asks for a code.
        groups.get(0).getChannels().addAll(Arrays.asList(channel(1, 1, "Alpha", false), channel(2, 7, "Beta", false), channel(3, 12, "Gamma", true)));
        // Group 10 holds its own Beta object with the same id; the favourites test checks that
        // both copies change.
        groups.add(group(10, channel(2, 7, "Beta", false)));
        // Clears favourite marks for ids 1 to 3, so marks added by one test are not seen in the
        // next.
        for (int id = 1; id <= 3; id++)
            TrackOverrides.getInstance().removeFavorite(id, CategoryType.TV);
    }

    // Started as ChannelRedirectTask restarts it: the screen shows the list AppConfig already holds.
    static ActivityController<ChannelsActivity> controller() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelsActivity.class)
                .putExtra(ChannelRedirectTask.extraKeyName, true);
        return Robolectric.buildActivity(ChannelsActivity.class, intent).create().start().resume();
    }

    static ChannelsActivity start() {
        ChannelsActivity activity = controller().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the window is not attached here, so the list stays in touch mode, where setSelection keeps none: the selection a remote moves is set directly
    static void select(ChannelsActivity activity, int position) {
        // AdapterView's setNextSelectedPositionInt is called by reflection, moving the selection
        // without touch-mode checks.
        ReflectionHelpers.callInstanceMethod(AdapterView.class, activity.channelsList, "setNextSelectedPositionInt", ReflectionHelpers.ClassParameter.from(int.class, position));
    }

    @Before
    public void setUp() {
        loadChannels();
    }

    @Test
    public void restartedScreenShowsTheLoadedGroupsAndOpensTheFirstChannel() {
        // the first screen applies the saved language before the channel list it shows is loaded
        Robolectric.buildActivity(ChannelsActivity.class).create();
        idle();
        loadChannels();
        ChannelsActivity activity = start();

        // Seven groups: the six fixed ones plus group 10. Position 0 is all groups, 2 is
        // favourites and 4 is group 5671.
        assertEquals(7, activity.groupAdapter.getCount());
        assertEquals(activity.getString(R.string.all_groups), activity.groupAdapter.getItem(0).getTitle());
        assertEquals(activity.getString(R.string.favorites), activity.groupAdapter.getItem(2).getTitle());
        assertEquals(5671, activity.groupAdapter.getItem(4).getNumber());
        assertEquals(3, activity.channelAdapter.getCount());
        assertEquals("Alpha", activity.channelAdapter.getItem(0).getName());
        // The first channel is opened at start, so a live URL request is the status left behind.
        assertEquals(1, activity.currentChannel.getChannelId());
        assertEquals(RequestType.URL, config.getParser().getStatus());
    }

    @Test
    public void freshStartAsksForFavouritesAndTheChannelListAndNamesTheSpecialGroups() {
        // Started without the redirect extra, the screen asks for the channel list itself and
        // shows a progress dialog for favourites.
        ChannelsActivity activity = Robolectric.buildActivity(ChannelsActivity.class).create().start().resume().get();
        idle();

        assertEquals(RequestType.CHANNEL_LIST_FIRST_TIME, config.getParser().getStatus());
        boolean favourites = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            favourites |= dialog instanceof ProgressDialog && activity.getString(R.string.msg_get_favorites).equals(shadowOf((ProgressDialog) dialog).getMessage().toString());
        assertTrue(favourites);

        // Answering with only the fixed groups names positions 1, 3 and 5 as well.
        config.getParser().parseChannelGroups(new JSONObject());
        activity.onItemActivated(config.getParser());
        assertEquals(activity.getString(R.string.vod), activity.groupAdapter.getItem(1).getTitle());
        assertEquals(activity.getString(R.string.fav_programs), activity.groupAdapter.getItem(3).getTitle());
        assertEquals(activity.getString(R.string.recent_programs), activity.groupAdapter.getItem(5).getTitle());
    }

    @Test
    public void networkReceiverIsRegisteredWhileTheScreenRuns() {
        ActivityController<ChannelsActivity> controller = controller();
        assertTrue(hasNetworkReceiver());

        // Pausing unregisters the connectivity receiver that resume registered.
        controller.pause();
        assertFalse(hasNetworkReceiver());
    }

    /**
     * Scans the application's registered receivers for a NetworkStateReceiver whose filter has
     * CONNECTIVITY_ACTION.
     */
    private static boolean hasNetworkReceiver() {
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (wrapper.broadcastReceiver instanceof NetworkStateReceiver && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION))
                return true;
        return false;
    }

    @Test
    public void confirmedExitStopsThePlayerLogsOutAndCloses() {
        ChannelsActivity activity = start();

        // Stopping the playback holder empties the stream URL, sends LOGOUT and finishes the
        // activity.
        ChannelsActivity.getPlaybackHolder(activity).stop();
        idle();

        assertEquals("", ChannelsActivity.getStreamUrl(activity));
        assertEquals(RequestType.LOGOUT, config.getParser().getStatus());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelListScrollsFastOnlyForQuickPresses() {
        ChannelsActivity activity = start();
        activity.listMode = 1;
        ChannelsListView list = activity.channelsList;
        list.setFocusableInTouchMode(true);
        list.requestFocus();
        select(activity, 0);

        // a press long after the last one ends fast scrolling, which clears the press time
        ChannelsListView.setLastKeyTime(list, System.currentTimeMillis() - 5000);
        list.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(0L, (long) ReflectionHelpers.getField(list, "lastKeyTime"));
    }

    @Test
    public void channelRowWithoutProgrammeTimesKeepsItsDescription() {
        ChannelsActivity activity = start();
        // App.onCreate, stopped before, sets the image loader up
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        // rows are inflated through a blank hidden service name: the row the list recycles is built here as getView builds it
        View row = LayoutInflater.from(activity).inflate(R.layout.channel_list_item, null);
        // Each holder field is taken from the row by id, so getView finds the holder it expects in
        // the tag.
        VideoItemHolder holder = new VideoItemHolder();
        holder.cover = row.findViewById(R.id.iconID);
        holder.audioTracks = row.findViewById(R.id.audiotracks);
        holder.channel = row.findViewById(R.id.channel);
        holder.description = row.findViewById(R.id.description);
        holder.progressBar = row.findViewById(R.id.prgTimeLeft);
        holder.favorite = row.findViewById(R.id.favorite);
        holder.separator = row.findViewById(R.id.textSeparator);
        row.setTag(holder);
        // Row 0 gets a programme title but no start or end times; getView still shows the title as
        // the description.
        activity.channelAdapter.getItem(0).setProgramTitle("News");

        activity.channelAdapter.getView(0, row, null);
        assertEquals("News", holder.description.getText().toString());
    }

    @Test
    public void clickedChannelIsAskedForItsStream() {
        ChannelsActivity activity = start();
        // The status is reset so the URL read after the click comes from the click.
        config.getParser().setStatus(RequestType.NONE);

        // Position 1 is Beta (id 2).
        activity.channelsList.performItemClick(null, 1, 2);
        idle();

        assertEquals(2, activity.currentChannel.getChannelId());
        assertEquals("Beta", ((TextView) activity.findViewById(R.id.channel_name_text)).getText().toString());
        assertEquals(RequestType.URL, config.getParser().getStatus());
    }

    @Test
    public void selectedGroupShowsItsChannelsAndFavouritesShowMarkedOnes() {
        ChannelsActivity activity = start();
        // Marks Gamma as a favourite before any group is picked.
        TrackOverrides.getInstance().addFavorite(3, CategoryType.TV);

        // Position 6 is group 10: the view mode becomes 10 and only its Beta is listed.
        activity.groupsList.getOnItemSelectedListener().onItemSelected(activity.groupsList, null, 6, 6);
        assertEquals(10, activity.viewMode);
        assertEquals(1, activity.channelAdapter.getCount());
        assertEquals("Beta", activity.channelAdapter.getItem(0).getName());

        // Position 2, favourites, lists only the marked Gamma.
        activity.groupsList.getOnItemSelectedListener().onItemSelected(activity.groupsList, null, 2, 2);
        assertEquals(1, activity.channelAdapter.getCount());
        assertEquals("Gamma", activity.channelAdapter.getItem(0).getName());
    }

    @Test
    public void protectedChannelIsOpenedWithTheEnteredCode() {
        ChannelsActivity activity = start();
        config.getParser().setStatus(RequestType.NONE);

        // Position 2 is adult Gamma, so a code dialog opens before any stream is requested.
        activity.channelsList.performItemClick(null, 2, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.password)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("1234", ChannelsActivity.getParentalCode(activity));
        assertEquals(3, activity.currentChannel.getChannelId());
        assertEquals(RequestType.URL_PROTECTED, config.getParser().getStatus());
    }

    @Test
    public void searchByNumberOrNameJumpsToTheChannel() {
        ChannelsActivity activity = start();
        config.getParser().setStatus(RequestType.NONE);

        // SEARCH opens a dialog whose first child is the query and second shows the match as it is
        // typed.
        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout view = (LinearLayout) shadowOf(dialog).getView();
        EditText input = (EditText) view.getChildAt(0);
        TextView found = (TextView) view.getChildAt(1);

        // "9" matches no number or name; "be" matches Beta's name regardless of case; "12" is
        // Gamma's number.
        input.setText("9");
        assertEquals(activity.getString(R.string.channel_not_found), found.getText().toString());
        input.setText("be");
        assertEquals("Beta", found.getText().toString());
        input.setText("12");
        assertEquals("Gamma", found.getText().toString());

        // "7" is Beta's number, so confirming opens id 2 and asks for its live URL.
        input.setText("7");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, activity.currentChannel.getChannelId());
        assertEquals(RequestType.URL, config.getParser().getStatus());
    }

    @Test
    public void nameSortFollowsTheSortOrder() {
        ChannelsActivity activity = start();
        ArrayList<Channel> channels = new ArrayList<>(Arrays.asList(channel(1, 1, "Beta", false), channel(2, 2, "alpha", false), channel(3, 3, "Gamma", false)));

        // Order 1 sorts names ascending regardless of case, putting "alpha" before "Beta"; order 2
        // reverses it.
        activity.sortOrder = 1;
        Collections.sort(channels, new ChannelNameComparator(activity));
        assertEquals(Arrays.asList("alpha", "Beta", "Gamma"), names(channels));

        activity.sortOrder = 2;
        Collections.sort(channels, new ChannelNameComparator(activity));
        assertEquals(Arrays.asList("Gamma", "Beta", "alpha"), names(channels));
    }

    private static ArrayList<String> names(ArrayList<Channel> channels) {
        ArrayList<String> names = new ArrayList<>();
        for (Channel channel : channels)
            names.add(channel.getName());
        return names;
    }

    @Test
    public void favouriteMarkIsToggledInEveryGroupAndSaved() {
        ChannelsActivity activity = start();
        // Row 1 of the list is Beta, and betaOfGroup10 is the separate Beta held in group 10, at
        // index 6.
        Channel beta = activity.channelAdapter.getItem(1);
        Channel betaOfGroup10 = config.getParser().getChannelGroups().get(6).getChannels().get(0);
        config.getParser().setStatus(RequestType.NONE);

        // what the menu's favourites item does with the channel selected in the focused list
        ChannelsActivity.toggleFavorite(activity, beta);
        idle();
        assertTrue(TrackOverrides.getInstance().isFavorite(2, CategoryType.TV));
        assertTrue(activity.favoriteButton.getChannel().isFavorite());
        assertTrue(betaOfGroup10.isFavorite());
        assertEquals(RequestType.FAVORITES_UPDATE, config.getParser().getStatus());
        // Category 5669 then lists that one marked channel.
        activity.selectCategory(5669);
        assertEquals(1, activity.channelAdapter.getCount());
        assertTrue(activity.channelAdapter.getItem(0).isFavorite());

        // Toggling through the other copy clears the mark everywhere, including the list row.
        ChannelsActivity.toggleFavorite(activity, betaOfGroup10);
        assertFalse(TrackOverrides.getInstance().isFavorite(2, CategoryType.TV));
        assertFalse(beta.isFavorite());
        assertFalse(betaOfGroup10.isFavorite());
    }
}
