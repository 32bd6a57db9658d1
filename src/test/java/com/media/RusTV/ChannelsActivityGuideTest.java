package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.media.RusTV.adapter.ArchiveAdapter;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.ChannelCategory;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.Program;

import java.util.ArrayList;
import java.util.Date;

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
    static final int HOUR = 3600;

    ChannelsActivity activity;
    ChannelRepository answer;
    int now;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        activity = Robolectric.buildActivity(ChannelsActivity.class).create().start().resume().get();
        answer = AppConfig.getInstance().getParser();
        sent();
        now = (int) (System.currentTimeMillis() / 1000);
    }

    // the blank request formats reach no server: the answer AppConfig hands back carries the type of the request it sent
    RequestType sent() {
        shadowOf(Looper.getMainLooper()).idle();
        return answer.getStatus();
    }

    // the archive screen is refreshed by a task that PostRunnable posts from its own thread
    RequestType sentFromThread(RequestType expected) throws InterruptedException {
        for (int i = 0; i < 200 && sent() != expected; i++)
            Thread.sleep(5);
        return answer.getStatus();
    }

    void reply(RequestType type) {
        answer.setStatus(type);
        activity.onItemActivated(answer);
    }

    static Program program(int start, int end) {
        Program program = new Program();
        program.setStart(start);
        program.setEnd(end);
        program.setTitle("p" + start);
        return program;
    }

    Channel guideFor(boolean adult) {
        Channel channel = new Channel();
        channel.setChannelId(7);
        channel.setHasArchive(true);
        channel.setAdult(adult);
        ChannelCategory all = new ChannelCategory();
        all.setNumber(5668);
        all.getChannels().add(channel);
        answer.getChannelGroups().clear();
        answer.getChannelGroups().add(all);
        activity.selectChannel(channel);
        assertEquals(RequestType.EPG_NO_DATABASE, sent());
        answer.getPrograms().clear();
        answer.getPrograms().add(program(now - 3 * HOUR, now - 2 * HOUR));
        answer.getPrograms().add(program(now - 2 * HOUR, now - HOUR / 2));
        answer.getPrograms().add(program(now - HOUR / 2, now + HOUR));
        reply(RequestType.EPG_NO_DATABASE);
        return channel;
    }

    @Test
    public void guideShowsTheChannelsDayWithTheCurrentProgrammeSelected() {
        guideFor(false);
        assertEquals(3, activity.epgList.getCount());
        assertEquals(2, activity.epgList.getCheckedItemPosition());
    }

    @Test
    public void currentProgrammeIsTheOneRunningAtThatSecond() {
        ArrayList<Program> programs = new ArrayList<Program>();
        programs.add(program(100, 200));
        programs.add(program(200, 300));
        ArchiveAdapter adapter = new ArchiveAdapter(activity, programs);
        assertEquals(200, adapter.getProgramAtTime(200).getStart());
        assertEquals(100, adapter.getProgramAtTime(199).getStart());
        assertEquals(null, adapter.getProgramAtTime(300));
    }

    @Test
    public void guideSearchAsksForTheQueryAndListsTheFoundProgrammes() {
        activity.selectCategory(5671);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(" news ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.EPG_SEARCH, sent());
        assertEquals(5671, activity.searchState);

        // the saved query sits under the same blank pref key that ChannelListAdapter reads as an int: begin behind that stop
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        answer.getPrograms().clear();
        answer.getPrograms().add(program(now - HOUR, now));
        reply(RequestType.EPG_SEARCH);
        assertTrue(activity.channelAdapter.getCount() > 0);
    }

    @Test
    public void archiveDaysLoadTheChosenDay() {
        guideFor(false);
        activity.epgList.requestFocus();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(View.VISIBLE, activity.dateList.getVisibility());
        assertEquals(15, activity.dateList.getCount());
        assertEquals(14, activity.dateList.getCheckedItemPosition());

        activity.dateList.performItemClick(null, 3, 0);
        assertEquals(RequestType.EPG_NO_DATABASE, sent());
        assertEquals(((Date) activity.dateList.getItemAtPosition(3)).getTime(), activity.epgTime);
    }

    @Test
    public void archiveDaysAreTheLastFifteenDaysFromMidnight() {
        long now = System.currentTimeMillis();
        ArrayList<Date> days = ChannelsActivity.archiveDays(now);
        assertEquals(15, days.size());
        assertEquals(AppUtils.truncateToDay(new Date(now)), days.get(14));
        assertEquals(AppUtils.truncateToDay(new Date(now - 14 * 86400000L)), days.get(0));
    }

    @Test
    public void pastProgrammePlaysFromTheArchiveAndSeeks() throws InterruptedException {
        guideFor(false);
        activity.actionProgram = answer.getPrograms().get(1);
        activity.onProgramSelected(null, 0, R.id.action_watch);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_ARCHIVE, sent());

        String url = "http://archive.test/a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReflectionHelpers.setField(answer, "streamUrl", url);
        reply(RequestType.URL_ARCHIVE);
        assertEquals(2, activity.playerState);
        assertEquals(url, activity.streamUrl);
        assertEquals(HOUR * 3 / 2, activity.duration);
        assertEquals(RequestType.EPG_NO_DATABASE, sentFromThread(RequestType.EPG_NO_DATABASE));
        assertEquals(14, activity.dateList.getCheckedItemPosition());

        activity.seekTo(600000);
        assertEquals(RequestType.URL_ARCHIVE, sent());
        reply(RequestType.URL_ARCHIVE);
        assertEquals(600, activity.positionSeconds);
    }

    @Test
    public void adultChannelArchiveAsksForTheParentalCode() {
        guideFor(true);
        activity.actionProgram = answer.getPrograms().get(0);
        activity.onProgramSelected(null, 0, R.id.action_watch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView().findViewById(R.id.password)).setText("1234");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.URL_PROTECTED_ARCHIVE, sent());
        assertEquals("1234", activity.parentalCode);
    }
}
