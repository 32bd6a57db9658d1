/*
 * Robolectric tests for the film screens of ChannelsActivity, run with no network. The tests play
 * both sides of each exchange: sent() runs queued main-thread work and reports which request went
 * out, and reply() puts an answer type on the same ChannelRepository and hands it to the activity.
 * Before each reply, test data is written straight into the repository's private fields, in the
 * order the screen asks for it: init, films data, then a genre page. AsyncTasks run inline, so a
 * request has already been made by the time the looper is idled.
 */
package com.media.RusTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.media.RusTV.adapter.PlayListAdapter;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.IdNamePair;
import com.media.RusTV.service.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
public class ChannelsActivityFilmsTest {
    ChannelsActivity activity;
    ChannelRepository answer;

    @Before
    public void setUp() {
        // The inline executor runs each AsyncTask on the calling thread, so no background thread
        // outlives a test step.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        activity = Robolectric.buildActivity(ChannelsActivity.class).create().start().resume().get();
        answer = AppConfig.getInstance().getParser();
        // This drains the work queued during startup, so the first sent() in a test sees only that
        // test's request.
        sent();
    }

    // the blank request formats reach no server: the answer AppConfig hands back carries the type of the request it sent
    RequestType sent() {
        shadowOf(Looper.getMainLooper()).idle();
        return answer.getStatus();
    }

    void reply(RequestType type) {
        answer.setStatus(type);
        // The activity receives the same repository object every time, so fields set before this
        // call are what it reads.
        activity.onItemActivated(answer);
    }

    static Video film(int id) {
        Video video = new Video();
        // The id is stored in the status field. The adapter test reads it back through
        // getStatus(), and the favourites test expects 77 to be the id that is toggled.
        ReflectionHelpers.setField(video, "status", id);
        return video;
    }

    // the genres as ChannelRepository.parseSections leaves them from the films data
    void openFilms() {
        // The test expects this call to start the exchange with VOD_INIT.
        activity.switchMode(5672);
        assertEquals(RequestType.VOD_INIT, sent());
        reply(RequestType.VOD_INIT);
        assertEquals(RequestType.VOD_GET_MOVIES_DATA, sent());
        List<IdNamePair> genres = ReflectionHelpers.getField(answer, "menuSections");
        // The genre list is emptied and refilled before the films-data reply, so the activity
        // builds its groups from exactly these two.
        genres.clear();
        genres.add(new IdNamePair(41, "drama"));
        genres.add(new IdNamePair(42, "comedy"));
        reply(RequestType.VOD_GET_MOVIES_DATA);
        assertEquals(RequestType.VOD_MOVIES_GENRE, sent());
    }

    void showPage(int pages, Video... videos) {
        // The repository's own video list is cleared and refilled in place, because nothing else
        // replaces it.
        answer.getVideos().clear();
        for (Video video : videos)
            answer.getVideos().add(video);
        ReflectionHelpers.setField(answer, "pageCount", pages);
        reply(RequestType.VOD_MOVIES_GENRE);
    }

    // a film's address as ChannelRepository.parseStreamUrl leaves it; the live address is the last channel's
    void playAnswer(String url) {
        // Robolectric's media player needs information about a data source before it can prepare
        // it: here a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ReflectionHelpers.setField(answer, "streamUrl", "http://live.test/1");
        ReflectionHelpers.setField(answer, "serverAddress", url);
        reply(RequestType.VOD_FILM_URL);
    }

    @Test
    public void filmsShowTheGenresAndTheFirstGenresFirstPage() {
        openFilms();
        // With only two genres the list still holds five entries, so three come from the activity
        // itself.
        assertEquals(5, activity.vodGroupsList.getCount());
        assertEquals(activity.getString(R.string.back_to_tv_mode), ((IdNamePair) activity.vodGroupsList.getItemAtPosition(0)).getName());
        assertEquals(41, activity.vodGroup);
        showPage(3, film(1), film(2));
        assertEquals(2, activity.videoGrid.getCount());
        // Three pages give three entries, and index 0, which is page 1, is checked.
        assertEquals(3, activity.pageList.getCount());
        assertEquals(0, activity.pageList.getCheckedItemPosition());
    }

    @Test
    public void nextPageItemLoadsTheFollowingPage() {
        openFilms();
        Video next = new Video();
        next.markNextPage();
        showPage(2, film(1), next);
        // Position 1 is the marker made by markNextPage, so the click loads page 1 + 1 = 2 and
        // sends another genre request.
        activity.videoGrid.performItemClick(null, 1, 0);
        assertEquals(RequestType.VOD_MOVIES_GENRE, sent());
        assertEquals(2, activity.pageNumber);
    }

    @Test
    public void pageDialogWrapsAroundAndLoadsThePage() {
        openFilms();
        showPage(3, film(1));
        // With three pages starting at page 1: Left wraps 1 to 3, Right wraps 3 to 1, Left goes
        // back to 3, and Enter loads page 3 and closes the dialog. The page number changes on each
        // arrow, before Enter is pressed.
        activity.onKeyDown(KeyEvent.KEYCODE_P, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(3, activity.pageNumber);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, activity.pageNumber);
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(RequestType.VOD_MOVIES_GENRE, sent());
        assertEquals(3, activity.pageNumber);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void typedPageNumberOutsideThePagesIsIgnored() {
        openFilms();
        showPage(3, film(1));
        activity.onKeyDown(KeyEvent.KEYCODE_P, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Child 1 of the dialog's layout is the page-number field.
        EditText input = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
        input.setText("4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The status is read without idling; it still holds the genre type set by showPage. A
        // typed 4, beyond the 3 pages, leaves the test on page 1.
        assertEquals(RequestType.VOD_MOVIES_GENRE, answer.getStatus());
        assertEquals(1, activity.pageNumber);
    }

    @Test
    public void filmSearchFromPageTwoShowsItsResultsAsPageOne() {
        openFilms();
        showPage(3, film(1));
        // Tapping entry 1 of the page list loads page 2, which the next showPage answers.
        activity.pageList.performItemClick(null, 1, 0);
        showPage(3, film(2));
        assertEquals(2, activity.pageNumber);

        ChannelsActivity.selectGroup(activity, 6003);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("  star  ");
        // The query is trimmed to "star" and saved as the last channel name. The search is sent as
        // a genre request for group 6003.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.VOD_MOVIES_GENRE, sent());
        assertEquals(6003, activity.vodGroup);
        assertEquals("star", AppUtils.getLastChannelName(activity));
        showPage(2, film(3));
        // A fresh result list starts at page 1, whatever page was open before.
        assertEquals(1, activity.pageNumber);
        assertEquals(0, activity.pageList.getCheckedItemPosition());
    }

    @Test
    public void chosenFilmFromTheDetailsPlays() {
        openFilms();
        VodDetailsDialog details = new VodDetailsDialog(activity, activity, film(5));
        details.changed = true;
        // The dismiss listener is called directly with the changed flag already set, so it takes
        // the play branch.
        activity.filmListener.onDismiss(details);
        assertEquals(RequestType.VOD_FILM_URL, sent());
        playAnswer("http://film.test/5");
        // The test expects playerState 3 once the film's address is being played.
        assertEquals(3, activity.playerState);
        assertEquals("http://film.test/5", activity.streamUrl);
    }

    @Test
    public void filmWithoutAnAddressAsksForTheParentalCode() {
        openFilms();
        ChannelsActivity.playVideo(activity, film(6), "");
        assertEquals(RequestType.VOD_FILM_URL, sent());
        // An empty film address makes the activity ask for the parental code.
        ReflectionHelpers.setField(answer, "serverAddress", "");
        reply(RequestType.VOD_FILM_URL);
        // This idle lets any queued work run that shows the code dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView().findViewById(R.id.password)).setText("4321");
        // Resetting the status to NONE means the next sent() can only show VOD_FILM_URL if a new
        // request went out after the code was entered.
        answer.setStatus(RequestType.NONE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RequestType.VOD_FILM_URL, sent());
        assertEquals("4321", activity.filmCode);
    }

    @Test
    public void filmFilesTakeTheChosenEntrysPlaceInOrder() {
        PlayListAdapter files = new PlayListAdapter(activity, new ArrayList<>(Arrays.asList(film(1), film(5), film(9))));
        // A fresh film(5) is passed, so the test expects the entry to be matched by its value, not
        // by reference. Three items, minus one, plus two, gives 4, in the order 1, 51, 52, 9.
        files.replaceVideo(new ArrayList<>(Arrays.asList(film(51), film(52))), film(5));
        assertEquals(4, files.getCount());
        assertEquals(51, files.getItem(1).getStatus());
        assertEquals(52, files.getItem(2).getStatus());
        assertEquals(9, files.getItem(3).getStatus());
    }

    @Test
    public void longPressTogglesTheFilmFavourite() {
        openFilms();
        showPage(1, film(77));
        // The listener is called directly, with position 0 on a one-film page.
        activity.videoGrid.getOnItemLongClickListener().onItemLongClick(activity.videoGrid, null, 0, 0);
        assertEquals(RequestType.VOD_FAVORITES_UPDATE_ADD, sent());
        assertTrue(TrackOverrides.getInstance().isFavorite(77, CategoryType.VOD));
        // A second long press on the same film reverses the first, sending the delete request and
        // clearing the favourite.
        activity.videoGrid.getOnItemLongClickListener().onItemLongClick(activity.videoGrid, null, 0, 0);
        assertEquals(RequestType.VOD_FAVORITES_UPDATE_DELETE, sent());
        assertFalse(TrackOverrides.getInstance().isFavorite(77, CategoryType.VOD));
    }
}
