/*
 * Drives ChannelsActivity through its programme guide and archive playback under Robolectric, with
 * no server. Each request the screen makes is read back as the request type left on the shared
 * ChannelRepository. Each reply is simulated by filling that repository and handing it to
 * onItemActivated. setUp builds the activity with AsyncTask bodies run inline, drains the main
 * looper, and takes a "now" in epoch seconds that every guide day is built around. The helpers
 * load a channel list, open a channel's guide, pick a programme to watch and feed it an archive
 * URL, in the same request-then-reply order the screen expects.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.media.RusTV.adapter.ArchiveAdapter;
import com.media.RusTV.adapter.ArchiveViewHolder;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.ChannelCategory;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.Program;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
// App.onCreate stops at its first line on a blank hidden service name, so the screen runs under a plain Application.
@Config(application = android.app.Application.class, shadows = BlankColorShadow.class)
public class ChannelsActivityGuideTest {
    /**
     * Seconds in an hour; programme start and end values are epoch seconds, so guide times are
     * built as offsets from now in multiples of this.
     */
    static final int HOUR = 3600;

    ChannelsActivity activity;
    /**
     * The repository the activity and the tests share: its status names the last request and its
     * lists carry the simulated replies.
     */
    ChannelRepository answer;
    /**
     * Whole seconds taken after setup; with guideFor's day built around it, programme 2 (now -
     * 1800 to now + 3600) is the only one on air.
     */
    int now;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so a request has finished by the time the
        // looper is idled and its status is read.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        activity = Robolectric.buildActivity(ChannelsActivity.class).create().start().resume().get();
        answer = AppConfig.getInstance().getParser();
        // Drains what the freshly resumed screen queues, so later status reads answer only the
        // test's own actions.
        sent();
        now = (int) (System.currentTimeMillis() / 1000);
    }

    // the blank request formats reach no server: the answer AppConfig hands back carries the type of the request it sent
    RequestType sent() {
        // Runs queued main-thread work, including results the tasks post back, before the status
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answer.getStatus();
    }

    // the archive screen is refreshed by a task that PostRunnable posts from its own thread
    RequestType sentFromThread(RequestType expected) throws InterruptedException {
        // Polls at most 200 times, 5 ms apart (about one second). On timeout it returns whatever
        // status is held, so the caller's assertEquals shows what was sent instead.
        for (int i = 0; i < 200 && sent() != expected; i++)
            Thread.sleep(5);
        return answer.getStatus();
    }

    /**
     * The status names which request this reply answers, and the repository is then handed to the
     * activity as a finished request.
     */
    void reply(RequestType type) {
        answer.setStatus(type);
        activity.onItemActivated(answer);
    }

    /**
     * A programme's times are epoch seconds; the title "p" plus its start keeps titles distinct
     * within one day.
     */
    static Program program(int start, int end) {
        Program program = new Program();
        program.setStart(start);
        program.setEnd(end);
        program.setTitle("p" + start);
        return program;
    }

    /**
     * Every test channel is marked as having an archive, so programmes that have already ended can
     * be watched.
     */
    static Channel channel(int id, String name, boolean adult) {
        Channel channel = new Channel();
        channel.setChannelId(id);
        channel.setName(name);
        channel.setHasArchive(true);
        channel.setAdult(adult);
        return channel;
    }

    // the channel list as ChannelRepository.parseChannelGroups leaves it: its fixed groups, then the answer's group 10, whose channels 5668 copies
    void loadChannels(Channel... channels) {
        // An empty object leaves only the fixed groups, so the test controls every channel that
        // follows.
        answer.parseChannelGroups(new JSONObject());
        ChannelCategory group = new ChannelCategory();
        group.setNumber(10);
        for (Channel channel : channels) {
            group.getChannels().add(channel);
            // Group 0 gets copies rather than the same objects, so each group holds its own
            // Channel instances.
            answer.getChannelGroups().get(0).getChannels().add(new Channel(channel));
        }
        answer.getChannelGroups().add(group);
        // Announces the channel list as received; the sent() that follows drains the work the
        // screen queues in response.
        reply(RequestType.CHANNEL_LIST);
        sent();
    }

    void showDay(int day, RequestType type) {
        // Three back-to-back programmes: day-3h to day-2h, day-2h to day-30min, and day-30min to
        // day+1h. With day = now only the last covers the current second, and the middle one lasts
        // 5400 s.
        answer.getPrograms().clear();
        answer.getPrograms().add(program(day - 3 * HOUR, day - 2 * HOUR));
        answer.getPrograms().add(program(day - 2 * HOUR, day - HOUR / 2));
        answer.getPrograms().add(program(day - HOUR / 2, day + HOUR));
        reply(type);
    }

    Channel guideFor(boolean adult) {
        loadChannels(channel(7, "Seven", adult), channel(8, "Eight", false));
        // Row 0 is Seven; selecting it asks for its guide, which the assertion below reads as
        // EPG_NO_DATABASE.
        Channel channel = activity.channelAdapter.getItem(0);
        activity.selectChannel(channel);
        assertEquals(RequestType.EPG_NO_DATABASE, sent());
        showDay(now, RequestType.EPG_NO_DATABASE);
        return channel;
    }

    void watch(Program program) {
        // The programme acted on is the one placed in actionProgram; onProgramSelected is given
        // only the menu id.
        activity.actionProgram = program;
        activity.onProgramSelected(null, 0, R.id.action_watch);
    }

    void playArchive(String url) {
        // Registers a 1000 ms duration for the URL with ShadowMediaPlayer, so the shadow player
        // has media info when it prepares that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The repository's streamUrl field is written by reflection, as a parsed URL reply would
        // leave it.
        ReflectionHelpers.setField(answer, "streamUrl", url);
        reply(RequestType.URL_ARCHIVE);
    }

    @Test
    public void guideShowsTheChannelsDayWithTheCurrentProgrammeSelected() {
        guideFor(false);
        // All three programmes are listed, and the checked one is position 2, the programme
        // spanning now.
        assertEquals(3, activity.epgList.getCount());
        assertEquals(2, activity.epgList.getCheckedItemPosition());

        // Gives channel 7 a programme from now to now + 1h; the EPG_CURRENT reply makes the info
        // text show its title.
        answer.updateChannel(7, "next programme", now, now + HOUR, 0, "", 0, 0);
        reply(RequestType.EPG_CURRENT);
        assertEquals("next programme", ((TextView) activity.findViewById(R.id.epg_text)).getText().toString());

        // the blank request format reaches no server: the request fails and the guide is left empty, not loading
        activity.loadNextEpg();
        sent();
        assertEquals(0, activity.epgList.getCount());
        assertFalse((Boolean) ReflectionHelpers.getField(activity.epgList, "loading"));
    }

    @Test
    public void currentProgrammeIsTheOneRunningAtThatSecond() {
        ArrayList<Program> programs = new ArrayList<Program>();
        programs.add(program(100, 200));
        programs.add(program(200, 300));
        ArchiveAdapter adapter = new ArchiveAdapter(activity, programs);
        // A programme counts from its start second up to, but not including, its end. So 200 finds
        // the second programme, 199 finds the first, and 300 is past both, giving null.
        assertEquals(200, adapter.getProgramAtTime(200).getStart());
        assertEquals(100, adapter.getProgramAtTime(199).getStart());
        assertEquals(null, adapter.getProgramAtTime(300));
    }

    @Test
    public void guideSearchGroupAsksForTheQueryListsTheHitsAndPlaysOneFromItsStart() {
        loadChannels(channel(7, "Seven", false), channel(8, "Eight", false));
        // Position 4 of the group list holds group 5671; selecting it opens a query dialog instead
        // of listing channels.
        assertEquals(5671, activity.groupAdapter.getItem(4).getNumber());
        activity.groupsList.getOnItemSelectedListener().onItemSelected(activity.groupsList, null, 4, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" news ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.EPG_SEARCH, sent());
        // searchState keeps the group that issued the search.
        assertEquals(5671, activity.searchState);

        // the saved query sits under the same blank pref key that ChannelListAdapter reads as an int: begin behind that stop
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        // the hits as ChannelRepository.parseFavorites leaves them; today's guide stays in getPrograms()
        showDay(now, RequestType.NONE);
        // The hit copies group 0's row 1, Eight (id 8), with number -1 and a start five hours
        // back; the search reply lists it as the only row.
        Channel hit = new Channel(answer.getChannelGroups().get(0).getChannels().get(1));
        hit.setNumber(-1);
        hit.setStartTime(now - 5 * HOUR);
        hit.setProgramTitle("news at noon");
        answer.getFavorites().clear();
        answer.getFavorites().add(hit);
        reply(RequestType.EPG_SEARCH);
        assertEquals(1, activity.channelAdapter.getCount());
        assertEquals("news at noon", activity.channelAdapter.getItem(0).getProgramTitle());

        // Clicking the hit asks for an archive URL rather than a live one: channel 8, from the
        // hit's start time.
        activity.channelsList.performItemClick(null, 0, 0);
        assertEquals(RequestType.URL_ARCHIVE, sent());
        assertEquals(8, activity.currentChannel.getChannelId());
        assertEquals(now - 5 * HOUR, ChannelsActivity.getArchiveProgram(activity).getStartTime());
    }

    @Test
    public void archiveDaysLoadTheChosenDay() {
        guideFor(false);
        activity.epgList.requestFocus();
        // DPAD_RIGHT with focus on the guide opens the date list and is reported as handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(View.VISIBLE, activity.dateList.getVisibility());
        // Fifteen days are listed, and the last one, today, is checked.
        assertEquals(15, activity.dateList.getCount());
        assertEquals(14, activity.dateList.getCheckedItemPosition());

        // Picking position 3 reloads the guide, and epgTime becomes that date's milliseconds.
        activity.dateList.performItemClick(null, 3, 0);
        assertEquals(RequestType.EPG_NO_DATABASE, sent());
        assertEquals(((Date) activity.dateList.getItemAtPosition(3)).getTime(), activity.epgTime);
    }

    @Test
    public void archiveDaysAreTheLastFifteenDaysFromMidnight() {
        long now = System.currentTimeMillis();
        // The days run oldest first: index 0 is midnight 14 days back and index 14 is today's
        // midnight, so 15 entries inclusive.
        ArrayList<Date> days = ChannelsActivity.archiveDays(now);
        assertEquals(15, days.size());
        assertEquals(AppUtils.truncateToDay(new Date(now)), days.get(14));
        assertEquals(AppUtils.truncateToDay(new Date(now - 14 * 86400000L)), days.get(0));
    }

    @Test
    public void pastProgrammePlaysFromTheArchiveAndSeeks() throws InterruptedException {
        guideFor(false);
        // Programme 1 (now-2h to now-30min) has ended, so watching it first shows a notice,
        // confirmed with the positive button.
        watch(answer.getPrograms().get(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_ARCHIVE, sent());

        String url = "http://archive.test/a";
        playArchive(url);
        // The archive reply sets player state 2 and the stream URL, and sets duration to 5400 s,
        // the programme's length.
        assertEquals(2, activity.playerState);
        assertEquals(url, activity.streamUrl);
        assertEquals(HOUR * 3 / 2, activity.duration);
        // After playback starts, the screen reloads the guide from its own thread; today's date
        // stays checked at 14.
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));
        assertEquals(14, activity.dateList.getCheckedItemPosition());

        // A seek to 600000 ms asks for a new archive URL, and its reply sets the position to 600
        // s.
        activity.seekTo(600000);
        assertEquals(RequestType.URL_ARCHIVE, sent());
        reply(RequestType.URL_ARCHIVE);
        assertEquals(600, activity.positionSeconds);
    }

    @Test
    public void archiveChannelSwitchKeepsThePlayedDayInTheGuide() throws InterruptedException {
        guideFor(false);
        int yesterday = now - 24 * HOUR;
        // loadEpg takes milliseconds, so yesterday's seconds are scaled by 1000.
        activity.loadEpg(yesterday * 1000L);
        assertEquals(RequestType.EPG_NO_DATABASE, sent());
        showDay(yesterday, RequestType.EPG_NO_DATABASE);
        // Watches yesterday's middle programme, yesterday-2h to yesterday-30min.
        watch(answer.getPrograms().get(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_ARCHIVE, sent());
        playArchive("http://archive.test/y7");
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));
        showDay(yesterday, RequestType.EPG_NO_DATABASE);

        // ten minutes into the programme
        activity.positionSeconds = 600;
        ChannelsActivityLiveTest.select(activity, 0);
        // PAGE_DOWN from row 0 switches to the next channel while the archive plays, and asks for
        // that channel's archive URL.
        activity.onKeyDown(KeyEvent.KEYCODE_PAGE_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_DOWN));
        assertEquals(RequestType.URL_ARCHIVE, sent());
        playArchive("http://archive.test/y8");
        // The archive programme now carries 8, the same number as the second channel's id.
        assertEquals(8, ChannelsActivity.getArchiveProgram(activity).getIndex());
        // Duration stays 0 until the new channel's guide arrives.
        assertEquals(0, activity.duration);
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));
        // The guide reloads the day of the played programme's start, not today; the date list
        // checks 13, one before today.
        assertEquals(AppUtils.truncateToDay(new Date((yesterday - 2 * HOUR) * 1000L)), AppUtils.truncateToDay(new Date(activity.epgTime)));
        assertEquals(13, activity.dateList.getCheckedItemPosition());

        // Once that guide arrives, the programme with the same start becomes the selected one. Its
        // 5400 s length becomes the duration, the 600 s position is kept, and it heads the recent
        // programmes.
        showDay(yesterday, RequestType.EPG_NO_DATABASE);
        Program onAir = answer.getPrograms().get(1);
        assertEquals(onAir, ReflectionHelpers.getField(activity.epgAdapter, "selectedProgram"));
        assertEquals(HOUR * 3 / 2, activity.duration);
        assertEquals(600, activity.positionSeconds);
        assertEquals(onAir.getDisplayName(), activity.recentPrograms.get(0).getTitle());
    }

    @Test
    public void recycledGuideRowIsMarkedOnlyForThePlayedProgramme() {
        guideFor(false);
        // The id passed here is the programme's start second.
        activity.epgAdapter.selectProgramById(answer.getPrograms().get(1).getStart());
        View row = new View(activity);
        row.setTag(new ArchiveViewHolder());

        // The same recycled view is bound twice: row 1 is marked gray, and rebinding it for row 2
        // must reset the background to transparent, or the mark would carry over.
        activity.epgAdapter.getView(1, row, null);
        assertEquals(Color.GRAY, ((ColorDrawable) row.getBackground()).getColor());
        activity.epgAdapter.getView(2, row, null);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void archiveNoticeChoiceIsKeptAndRecentRowsReplayTheArchive() throws InterruptedException {
        guideFor(false);
        watch(answer.getPrograms().get(1));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(notice).getView()).setChecked(true);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_ARCHIVE, sent());
        playArchive("http://archive.test/p1");
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));

        // The status is reset so the URL_ARCHIVE read next can only come from the second watch.
        answer.setStatus(RequestType.NONE);
        watch(answer.getPrograms().get(0));
        assertEquals(RequestType.URL_ARCHIVE, sent());
        playArchive("http://archive.test/p0");
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));

        // the choice sits under the same blank pref key that ChannelListAdapter reads as an int: begin behind that stop
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        // Category 5677 lists three rows; row 2 carries the first programme watched, on Seven,
        // with an archive.
        activity.selectCategory(5677);
        assertEquals(3, activity.channelAdapter.getCount());
        Channel row = activity.channelAdapter.getItem(2);
        assertEquals(answer.getPrograms().get(1).getDisplayName(), row.getProgramTitle());
        assertEquals("Seven", row.getName());
        assertTrue(row.isHasArchive());

        // Clicking that row replays the archive from the programme's start, now - 2h.
        activity.channelsList.performItemClick(null, 2, 0);
        assertEquals(RequestType.URL_ARCHIVE, sent());
        assertEquals(now - 2 * HOUR, ChannelsActivity.getArchiveProgram(activity).getStartTime());
    }

    @Test
    public void adultChannelArchiveAsksForTheParentalCode() {
        // Seven is adult here, so watching its programme shows a code prompt. The entered code is
        // sent with URL_PROTECTED_ARCHIVE and kept in parentalCode.
        guideFor(true);
        watch(answer.getPrograms().get(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView().findViewById(R.id.password)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_PROTECTED_ARCHIVE, sent());
        assertEquals("1234", activity.parentalCode);
    }
}
