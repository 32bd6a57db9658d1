/*
 * Drives a full-screen TV client: it loads channel groups and channels through the shared
 * AppConfig, shows them beside a programme guide, and plays live, archive or on-demand streams.
 * Requests go out through config, and answers come back asynchronously to onItemActivated or
 * onItemDeactivated, which dispatch on the answer status to update lists or start playback.
 * Playback uses playerState 0 (stopped), 1 (live), 2 (archive) or 3 (film), on either the
 * framework MediaPlayer or an ExoPlayer chosen by a preference. The many static methods taking an
 * activity argument expose its fields to the listener, handler and runnable classes built around
 * it.
 */
package com.media.RusTV;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.media.RusTV.adapter.ArchiveAdapter;
import com.media.RusTV.adapter.ChannelListAdapter;
import com.media.RusTV.adapter.DateAdapter;
import com.media.RusTV.adapter.GroupAdapter;
import com.media.RusTV.adapter.PageNumberAdapter;
import com.media.RusTV.adapter.VideoGridAdapter;
import com.media.RusTV.adapter.VodGroupAdapter;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.ChannelCategory;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.ChannelSwitcher;
import com.media.RusTV.service.ClickDialog;
import com.media.RusTV.service.IdNamePair;
import com.media.RusTV.service.KeyCodeChecks;
import com.media.RusTV.service.Program;
import com.media.RusTV.service.RemoteKeyMap;
import com.media.RusTV.service.Schedulable;
import com.media.RusTV.service.Video;
import com.media.RusTV.utils.SurfaceModeNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChannelsActivity extends Activity implements ItemActivationListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, ProgramSelectionCallback {
	public static int controlFlag = 0;
	public static int branchFlag = 0;
	public static int guardFlag = 0;
	public static int flowFlag = 0;
	public static int flowState = 0;
	public static int flowGuard = 0;
	public static int stateCounter = 0;

	/**
	 * Request code for the settings screen; onActivityResult reads its extras only for this code
	 * together with RESULT_OK.
	 */
	static final int SETTINGS_REQUEST = 1;
	/**
	 * Serves as both request code and result code: a CLOSE_APP result for this request makes the
	 * activity finish with the same result, passing the close on to its own caller, and stop()
	 * sets it too.
	 */
	static final int CLOSE_APP = 33;

	/**
	 * Static, so the pause state is shared by every instance and read through the static isPaused;
	 * playUrl clears it for each new stream.
	 */
	private static boolean paused = false;

	AppConfig config;
	/**
	 * Message 1 is posted with a 60 s delay by onResume and refreshState and removed in onPause;
	 * message 2 carries buffering start (arg1 1) or end (arg1 0) from onInfo; hideRunnable is also
	 * posted here.
	 */
	final Handler handler = new ChannelsHandler(this);
	final Handler uiHandler = new Handler(new ChannelsMessageHandler(this));
	/**
	 * Receives prepared players as message 1 from onPrepared and runs the audio-track and
	 * delayed-open runnables.
	 */
	final Handler playerHandler = new Handler(new PlayerMessageCallback(this));
	/**
	 * Gets message 2 1.5 s after the last seek key press, because seekBy drops and re-sends it on
	 * every press.
	 */
	final Handler tickHandler = new Handler(new PlaybackTickCallback(this));
	NetworkStateReceiver networkReceiver;

	View listPanel;
	GroupsListView groupsList;
	ChannelsListView channelsList;
	VODGroupsListView vodGroupsList;
	ChannelListAdapter channelAdapter;
	GroupAdapter groupAdapter;
	View infoBox;
	TextView channelNameText;
	TextView epgText;
	View statusView;
	FavoriteButton favoriteButton;
	View controlsView;
	PausePlayButton playPauseButton;
	TextView positionText;
	TextView durationText;
	SeekBar progressBar;
	View seekPanel;
	ProgressBar seekBar;
	TextView seekTimeText;
	TextView seekDeltaText;
	View seekIcon;
	AspectFrameLayout aspectFrame;
	SurfaceView surfaceView;
	SurfaceModeNotifier surfaceNotifier;
	MenuDialog menuDialog;
	GroupsDialog groupsDialog;

	int mode = AppUtils.MODE_TV;
	/**
	 * Number of the channel group being listed; onCreate restores it from the saved index unless
	 * that index is the VOD group.
	 */
	public int viewMode = AppUtils.GROUP_ALL_CHANNELS;
	/**
	 * 1 when auto-play is enabled, which lets refreshList start a channel when none has been
	 * opened yet.
	 */
	public int listMode;
	public int focusMode;
	public int searchState;
	int sortOrder;
	/**
	 * Set while a stream, archive or VOD page request is in flight, and cleared when any answer or
	 * failure arrives.
	 */
	boolean busy;
	/**
	 * Keeps refreshChannels to one outstanding channel list refresh; cleared by onItemDeactivated
	 * or setRefreshing.
	 */
	boolean refreshing;
	boolean selectionSuppressed;
	/**
	 * Holds a refresh that was asked for while another one was running; getPendingRefresh hands it
	 * out.
	 */
	Runnable pendingRefresh;
	/**
	 * Last selected channel list position, restored by refreshList after clamping it to the list
	 * size.
	 */
	int pageIndex;
	/**
	 * Time of the last current-EPG request, used to keep those requests at least 60 s apart.
	 */
	long lastRequestTime;
	/**
	 * Counts first-time channel list retries; onItemDeactivated allows three of them.
	 */
	int retryCount;

	/**
	 * Channel opened most recently; shouldSwitchChannel compares against it, and getReloadTarget
	 * reads it.
	 */
	Channel currentChannel;
	/**
	 * Code entered for the current adult stream; playChannel empties it for each new channel, and
	 * switchChannel asks for a code only while it is empty.
	 */
	String parentalCode = "";
	int pendingTarget;
	int pendingOptions;
	/**
	 * 1 for live and 2 for archive; openChannel and reload pass it on to decide which URL to
	 * request.
	 */
	int openMode = 1;

	MediaPlayer mediaPlayer;
	public SimpleExoPlayer exoPlayer;
	DefaultTrackSelector trackSelector;
	String streamUrl = "";
	/**
	 * True from setDataSource until the player is stopped; stays set when playUrl could not
	 * prepare because the surface had no width yet.
	 */
	boolean waitingForPrepare;
	/**
	 * 0 stopped, 1 live, 2 archive, 3 film, as set by stopPlayer, onItemActivated, playArchive and
	 * playFilm; controls, seeking and space-key toggling need 2 or above.
	 */
	public int playerState;
	/**
	 * Archive position in seconds from the programme start; getCurrentPosition uses it instead of
	 * the player while playerState is 2.
	 */
	public int positionSeconds;
	public int durationSeconds;
	/**
	 * Length in seconds; getDuration multiplies it by 1000 to get milliseconds.
	 */
	public int duration;
	int audioTrack;
	int pendingAudioTrack;
	/**
	 * Current display mode; ChangeVideoSize cycles it through 0 to 8, and applyAspectRatio saves
	 * it.
	 */
	int aspect;
	int videoWidth;
	int videoHeight;
	ProgressUpdater progressUpdater;
	boolean seeking;
	/**
	 * Seconds gathered by repeated seek key presses before the seek is applied.
	 */
	int seekOffset;
	long seekStartTime;
	/**
	 * Hides the list panel and info box; startPlayback posts it 5 s after playback starts, and
	 * showChannelList cancels it.
	 */
	Runnable hideRunnable = this::hideControls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme, locale and the no-title feature are set before super.onCreate and setContentView,
		// since window features must be requested before content is added.
		AppUtils.applyTheme(this);
		AppUtils.applySavedLocale(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channels_layout);
		config = AppConfig.getInstance();
		listPanel = findViewById(R.id.player_panel);
		groupsList = (GroupsListView) findViewById(R.id.group_list);
		channelsList = (ChannelsListView) findViewById(R.id.channel_list);
		vodGroupsList = (VODGroupsListView) findViewById(R.id.vod_group_list);
		infoBox = findViewById(R.id.info_box);
		channelNameText = (TextView) findViewById(R.id.channel_name_text);
		epgText = (TextView) findViewById(R.id.epg_text);
		statusView = findViewById(R.id.channel_status);
		favoriteButton = (FavoriteButton) findViewById(R.id.favorite_button);
		controlsView = findViewById(R.id.vod_controls_layout);
		playPauseButton = (PausePlayButton) findViewById(R.id.play_pause);
		positionText = (TextView) findViewById(R.id.vod_time_text);
		durationText = (TextView) findViewById(R.id.vod_duration_text);
		progressBar = (SeekBar) findViewById(R.id.archive_progress_bar);
		seekPanel = findViewById(R.id.seek_panel);
		seekBar = (ProgressBar) findViewById(R.id.seek_bar);
		seekTimeText = (TextView) findViewById(R.id.seek_time_text);
		seekDeltaText = (TextView) findViewById(R.id.seek_delta_text);
		seekIcon = findViewById(R.id.seek_icon);
		aspectFrame = (AspectFrameLayout) findViewById(R.id.aspect_frame);
		surfaceView = (SurfaceView) findViewById(R.id.player);
		surfaceNotifier = new SurfaceModeNotifier((TextView) findViewById(R.id.surface_mode_text), getApplicationContext(), this);

		channelAdapter = new ChannelListAdapter(this, new ArrayList<Channel>());
		channelsList.setAdapter(channelAdapter);
		// Clicks inside the search or recent-programme groups open the item in mode 2, archive
		// from the item's start time; every other group plays live in mode 1.
		channelsList.setOnItemClickListener((parent, view, position, id) -> playChannel((Channel) parent.getItemAtPosition(position), viewMode == AppUtils.GROUP_SEARCH || viewMode == AppUtils.GROUP_RECENT_PROGRAMS ? 2 : 1));
		groupAdapter = new GroupAdapter(this, new ArrayList<ChannelCategory>());
		groupsList.setAdapter(groupAdapter);
		groupsList.setOnItemSelectedListener(new ItemSelectedListener(this, this, config));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		// A maximum of 1000 makes the bar read in thousandths of the duration.
		progressBar.setMax(1000);
		progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
		findViewById(R.id.video_size).setOnClickListener(new VideoSizeClickListener(this));
		aspectFrame.setOnClickListener(new ClickToggleListener(this));
		infoBox.setOnClickListener(new ActivityClickListener(this));
		channelNameText.setOnClickListener(new ChannelsButtonListener(this));

		// One MediaPlayer serves the whole activity: it is reset for each stream and released only
		// in onDestroy.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.setOnVideoSizeChangedListener(this);
		surfaceView.getHolder().addCallback(new SurfaceCallbackHandler(this));
		menuDialog = new MenuDialog(this, this, false, false);
		menuDialog.setOnCancelListener(new CancelListener2(this));
		listMode = AppUtils.isAutoPlayEnabled(this) ? 1 : 0;
		int lastGroup = AppUtils.getLastChannelIndex(this);
		// A saved VOD group is skipped, so the activity always starts on TV channels.
		if (lastGroup != -1 && lastGroup != AppUtils.GROUP_VOD)
			viewMode = lastGroup;
		aspect = AppUtils.getDisplayMode(this);
		AppUtils.loadVodLabel(this);
		AppUtils.loadFavProgramsLabel(this);
		AppUtils.loadRecentProgramsLabel(this);
		AppUtils.loadBackToTvLabel(this);
		AppUtils.loadEpgEmptyLabel(this);
		AppUtils.loadVodSearchLabel(this);
		AppUtils.loadVodFavoritesLabel(this);
		AppUtils.loadVodNewFilmsLabel(this);
		// Registers this activity with the channel switcher; onDestroy clears the registration.
		ChannelSwitcher.getInstance().setActivity(this);
		setupGuide();
		attachService();
		// With the redirect extra set, the channel list is refreshed; otherwise favourites and the
		// first channel list are requested, and onItemDeactivated retries the latter.
		if (getIntent().getBooleanExtra(ChannelRedirectTask.extraKeyName, false))
			config.refreshChannelList(false);
		else {
			config.requestFavorites();
			config.requestChannelListFirstTime();
		}
	}

	/**
	 * Makes this activity the config listener again; it runs on every lifecycle entry because
	 * showFilm hands the listener to a details dialog, and later answers must come back here.
	 */
	void attachService() {
		config.attach(this);
		config.setListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		attachService();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		attachService();
	}

	@Override
	protected void onResume() {
		super.onResume();
		attachService();
		// A new receiver is created and registered on every resume and unregistered in onPause, so
		// the two calls must stay paired.
		networkReceiver = new NetworkStateReceiver(this);
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Starts the 60 s cycle of message 1, which onPause removes.
		handler.sendEmptyMessageDelayed(1, 60000L);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(networkReceiver);
		handler.removeMessages(1);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears the switcher's reference before both players are released; a released MediaPlayer
		// cannot be used again.
		ChannelSwitcher.getInstance().setActivity(null);
		mediaPlayer.release();
		releaseExoPlayer();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first brings a hidden list panel back, and asks to exit only when the panel is
		// already visible.
		if (listPanel.getVisibility() != View.VISIBLE) {
			showChannelList();
			return;
		}
		new ChannelsExitDialog(this, this, R.string.exit).show();
	}

	/**
	 * Stops playback and logs out before finishing with CLOSE_APP, so the caller closes too.
	 */
	void stop() {
		stopPlayer(this);
		config.requestLogout();
		setResult(CLOSE_APP);
		finish();
	}

	/**
	 * Only one refresh runs at a time: a call made while refreshing stores itself in
	 * pendingRefresh instead of sending a second request.
	 */
	void refreshChannels() {
		if (refreshing) {
			pendingRefresh = this::refreshChannels;
			return;
		}
		pendingRefresh = null;
		refreshing = true;
		config.refreshChannelList(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CLOSE_APP && resultCode == CLOSE_APP) {
			setResult(CLOSE_APP);
			finish();
			return;
		}
		if (requestCode == SETTINGS_REQUEST && resultCode == RESULT_OK && data != null) {
			// Settings reports its changes as boolean extras: STRINGS[1] triggers a TV quality
			// request and STRINGS[0] a channel list refresh; both can be set.
			if (data.getBooleanExtra(AppSettings.STRINGS[1], false))
				config.requestQualityTv();
			if (data.getBooleanExtra(AppSettings.STRINGS[0], false))
				refreshChannels();
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemActivated(Schedulable item) {
		if (item == null) {
			Toast.makeText(this, getResources().getString(R.string.internal_error), Toast.LENGTH_LONG).show();
			return;
		}
		if (!(item instanceof ChannelRepository))
			return;
		ChannelRepository answer = (ChannelRepository) item;
		// Any answer ends the busy period that openChannel or loadPage started.
		busy = false;
		switch (EnumOrdinalMaps.requestOrdinalMap[answer.getStatus().ordinal()]) {
			case 1:
			case 2:
				// playerState 1 is set before playUrl so that the VOD controls stay hidden for
				// live streams.
				playerState = 1;
				playUrl(answer.getStreamUrl());
				return;
			case 6:
			case 7:
				finish();
				return;
			case 8:
				channelAdapter.notifyDataSetChanged();
				if (epgChannel != null)
					epgText.setText(epgChannel.getProgramTitle());
				return;
			case 9:
			case 10:
				// A new group list replaces the adapter contents, the selection returns to the
				// current viewMode, and uiHandler message 1 is sent afterwards.
				groupAdapter.setItems(answer.getChannelGroups());
				groupAdapter.notifyDataSetChanged();
				groupsList.setSelection(groupAdapter.positionOfId(viewMode));
				uiHandler.sendEmptyMessage(1);
				return;
			default:
				onGuideAnswer(answer);
				return;
		}
	}

	@Override
	public void onItemDeactivated(Schedulable item) {
		busy = false;
		refreshing = false;
		RequestType type = ((ChannelRepository) item).getStatus();
		// A failed guide request still ends the EPG loading state by showing an empty list.
		if (type == RequestType.EPG || type == RequestType.EPG_NO_DATABASE)
			showEpg(new ArrayList<Program>());
		// The post-increment allows three retries (retryCount 0, 1 and 2); the fourth failure
		// falls through to the error.
		if (type == RequestType.CHANNEL_LIST_FIRST_TIME && retryCount++ < 3) {
			config.requestChannelListFirstTime();
			return;
		}
		item.showError(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onGuideKey(keyCode))
			return true;
		if (KeyCodeChecks.isMenuKey(keyCode)) {
			showMenu();
			return true;
		}
		if (KeyCodeChecks.isDigitKey(keyCode)) {
			showNumberDialog();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			showSearchDialog();
			return true;
		}
		if (KeyCodeChecks.isPageKey(keyCode) || KeyCodeChecks.isSkipKey(keyCode)) {
			stepChannel(KeyCodeChecks.isSkipKey(keyCode) ? 1 : -1);
			return true;
		}
		if (KeyCodeChecks.isSpaceKey(keyCode) && playerState >= 2) {
			playPauseButton.performClick();
			return true;
		}
		RemoteKeyMap keys = config.getSettings().getConfig().getState();
		// Play is taken only while paused and pause only while playing; a key that does not fit
		// the state falls through to later checks.
		if (playerState >= 2 && (keys.isPlayKey(keyCode) && isPaused() || keys.isPauseKey(keyCode) && !isPaused())) {
			playPauseButton.performClick();
			return true;
		}
		if (keys.isStopKey(keyCode)) {
			stopPlayer(this);
			return true;
		}
		if (keys.isNextKey(keyCode) || keys.isPrevKey(keyCode)) {
			stepChannel(keys.isNextKey(keyCode) ? 1 : -1);
			return true;
		}
		// With the list hidden, left and right seek 30 s during archive or film playback;
		// otherwise enter reopens the list and left opens the groups dialog.
		if (listPanel.getVisibility() != View.VISIBLE) {
			if (playerState >= 2 && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
				seekBy(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 30 : -30);
				return true;
			}
			if (KeyCodeChecks.isEnterKey(keyCode)) {
				showChannelList();
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				showGroups();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean isNavigationEnabled() {
		return listPanel.getVisibility() == View.VISIBLE;
	}

	public boolean isBusy() {
		return busy;
	}

	public void setFastScrolling(boolean fast) {
		channelsList.setFastScrollEnabled(fast);
	}

	public void setActiveState(boolean active) {
		busy = active;
	}

	public void onListFocused() {
		Channel channel = (Channel) channelsList.getSelectedItem();
		if (channel != null)
			selectChannel(channel);
	}

	public void openChannels() {
		switchMode(AppUtils.MODE_TV);
	}

	public void showChannelList() {
		handler.removeCallbacks(hideRunnable);
		listPanel.setVisibility(View.VISIBLE);
		infoBox.setVisibility(View.VISIBLE);
		channelsList.requestFocus();
	}

	public boolean isClickEnabled() {
		// The inverse of isNavigationEnabled: clicks act only while the list panel is hidden.
		return listPanel.getVisibility() != View.VISIBLE;
	}

	static void performClickAction(ChannelsActivity a) {
		a.showChannelList();
	}

	public boolean canToggleControls() {
		return playerState != 0;
	}

	static void toggleControls(ChannelsActivity a) {
		if (a.listPanel.getVisibility() == View.VISIBLE)
			a.hideControls();
		else
			a.showChannelList();
	}

	void hideControls() {
		listPanel.setVisibility(View.GONE);
		infoBox.setVisibility(View.GONE);
	}

	static Handler getHandler(ChannelsActivity a) {
		return a.handler;
	}

	static Handler getUiHandler(ChannelsActivity a) {
		return a.uiHandler;
	}

	static Runnable getHideRunnable(ChannelsActivity a) {
		return a.hideRunnable;
	}

	static void log(ChannelsActivity a, String message) {
		AppLog.logInfo(message);
	}

	static void refreshState(ChannelsActivity a) {
		// Collects the ids of every listed channel and asks for the current EPG at most once every
		// 60 s; it always re-posts message 1, so the cycle keeps running even when nothing is
		// sent, as with an empty list.
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < a.channelAdapter.getCount(); i++)
			ids.add(a.channelAdapter.getItem(i).getChannelId());
		if (!ids.isEmpty() && System.currentTimeMillis() - a.lastRequestTime >= 60000L) {
			a.lastRequestTime = System.currentTimeMillis();
			a.config.requestCurrentEpg(ids);
		}
		a.handler.sendEmptyMessageDelayed(1, 60000L);
	}

	static void setStatusVisible(ChannelsActivity a, boolean flag) {
		a.statusView.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	static void setRefreshing(ChannelsActivity a, boolean refreshing) {
		a.refreshing = refreshing;
	}

	static Runnable getPendingRefresh(ChannelsActivity a) {
		return a.pendingRefresh;
	}

	static int getPageIndex(ChannelsActivity a) {
		return a.pageIndex;
	}

	static void setPageIndex(ChannelsActivity a, int index) {
		a.pageIndex = index;
	}

	static void setLastRequestTime(ChannelsActivity a, long time) {
		a.lastRequestTime = time;
	}

	static void setRetryCount(ChannelsActivity a, int count) {
		a.retryCount = count;
	}

	static void refreshList(ChannelsActivity a) {
		// Rebuilds the adapter from the current group and clamps the saved position: pageIndex 12
		// with 5 channels selects 4, and with no channels selects 0. With auto-play on and nothing
		// opened yet, it plays the selected channel, or the first one when nothing is selected.
		ArrayList<Channel> channels = a.channelsOf(a.viewMode);
		a.sortChannels(channels);
		a.channelAdapter.setChannels(channels);
		a.channelAdapter.notifyDataSetChanged();
		a.channelsList.setSelection(Math.min(a.pageIndex, Math.max(a.channelAdapter.getCount() - 1, 0)));
		if (a.currentChannel == null && a.listMode == 1 && a.channelAdapter.getCount() > 0)
			a.playChannel(a.channelAdapter.getItem(a.channelsList.getSelectedItemPosition() < 0 ? 0 : a.channelsList.getSelectedItemPosition()));
	}

	ArrayList<Channel> channelsOf(int number) {
		// The favourites group has no category of its own: it is built by filtering the
		// all-channels category through TrackOverrides. Any other number collects channels from
		// every category with that number, into a new list on each call.
		ArrayList<Channel> channels = new ArrayList<Channel>();
		for (ChannelCategory category : config.getParser().getChannelGroups()) {
			if (number == AppUtils.GROUP_FAVORITES && category.getNumber() == AppUtils.GROUP_ALL_CHANNELS) {
				for (Channel channel : category.getChannels())
					if (TrackOverrides.getInstance().isFavorite(channel.getChannelId(), CategoryType.TV))
						channels.add(channel);
			} else if (category.getNumber() == number)
				channels.addAll(category.getChannels());
		}
		return channels;
	}

	void sortChannels(ArrayList<Channel> channels) {
		// Only the two name orders sort; any other order keeps the parser's order. sortOrder is
		// set to 1 for ascending or 2 for descending before the comparator runs, and getSortOrder
		// exposes it.
		DayRange order = AppUtils.getChannelOrder(this);
		if (order != DayRange.ORDER_BY_CHANNEL_NAME_ASC && order != DayRange.ORDER_BY_CHANNEL_NAME_DESC)
			return;
		sortOrder = order == DayRange.ORDER_BY_CHANNEL_NAME_ASC ? 1 : 2;
		Collections.sort(channels, new ChannelNameComparator(this));
	}

	static int getSortOrder(ChannelsActivity a) {
		return a.sortOrder;
	}

	public void selectCategory(int number) {
		// VOD switches the whole screen. Search opens the search panel and still lists that group,
		// while recent programmes shows the archive history instead of channels. pageIndex is
		// reset so the new group starts at the top.
		if (number == AppUtils.GROUP_VOD) {
			switchMode(AppUtils.GROUP_VOD);
			return;
		}
		viewMode = number;
		pageIndex = 0;
		if (number == AppUtils.GROUP_SEARCH)
			searchPanel.show();
		if (number == AppUtils.GROUP_RECENT_PROGRAMS) {
			showRecentPrograms();
			return;
		}
		refreshList(this);
	}

	public void showGroup(int groupId) {
		// selectionSuppressed is raised only when the groups list selection actually moves;
		// isSelectionSuppressed and setSelectionSuppressed expose it.
		if (groupId != viewMode) {
			selectionSuppressed = true;
			groupsList.setSelection(groupAdapter.positionOfId(groupId));
		}
		selectCategory(groupId);
		showChannelList();
	}

	void showGroups() {
		groupsDialog = new GroupsDialog(this, this, config.getParser().getChannelGroups(), viewMode);
		groupsDialog.setOnCancelListener(new CancelListener(this));
		groupsDialog.show();
	}

	static GroupsDialog getGroupsDialog(ChannelsActivity a) {
		return a.groupsDialog;
	}

	static boolean isSelectionSuppressed(ChannelsActivity a) {
		return a.selectionSuppressed;
	}

	static void setSelectionSuppressed(ChannelsActivity a, boolean suppressed) {
		a.selectionSuppressed = suppressed;
	}

	public void switchMode(int newMode) {
		// Any value other than MODE_TV shows the VOD views; selectCategory and showVod pass
		// GROUP_VOD. Going back to TV replaces a VOD viewMode with all channels before rebuilding
		// the list.
		mode = newMode;
		boolean tv = newMode == AppUtils.MODE_TV;
		groupsList.setVisibility(tv ? View.VISIBLE : View.GONE);
		channelsList.setVisibility(tv ? View.VISIBLE : View.GONE);
		vodGroupsList.setVisibility(tv ? View.GONE : View.VISIBLE);
		showVodViews(!tv);
		if (tv) {
			if (viewMode == AppUtils.GROUP_VOD)
				viewMode = AppUtils.GROUP_ALL_CHANNELS;
			refreshList(this);
			showChannelList();
		}
	}

	static ChannelsListView getChannelList(ChannelsActivity a) {
		return a.channelsList;
	}

	public Channel findChannel(String numberOrName) {
		// An empty string finds nothing. Input that parses as a number matches channel numbers
		// only, so "24" never matches a name that starts with 24; other input matches the first
		// name that starts with it, ignoring case.
		if (numberOrName.equals(""))
			return null;
		ArrayList<Channel> channels = channelsOf(AppUtils.GROUP_ALL_CHANNELS);
		try {
			int number = Integer.parseInt(numberOrName);
			for (Channel channel : channels)
				if (channel.getNumber() == number)
					return channel;
			return null;
		} catch (NumberFormatException e) {
			String name = numberOrName.toLowerCase();
			for (Channel channel : channels)
				if (channel.getName().toLowerCase().startsWith(name))
					return channel;
			return null;
		}
	}

	Channel findChannel(int channelId) {
		// Searches the all-channels group and returns null when the id is missing; callers then do
		// nothing.
		for (Channel channel : channelsOf(AppUtils.GROUP_ALL_CHANNELS))
			if (channel.getChannelId() == channelId)
				return channel;
		return null;
	}

	static void selectChannel(ChannelsActivity a, int channelId) {
		Channel channel = a.findChannel(channelId);
		if (channel != null) {
			a.channelsList.setSelection(a.channelAdapter.getPosition(channel));
			a.playChannel(channel);
		}
	}

	static void toggleFavorite(ChannelsActivity a, Channel channel) {
		// Flips the TV favourite in TrackOverrides, mirrors the new flag into the parser, redraws
		// the button and list, and sends the favourites update.
		boolean add = !TrackOverrides.getInstance().isFavorite(channel.getChannelId(), CategoryType.TV);
		if (add)
			TrackOverrides.getInstance().addFavorite(channel.getChannelId(), CategoryType.TV);
		else
			TrackOverrides.getInstance().removeFavorite(channel.getChannelId(), CategoryType.TV);
		a.config.getParser().setChannelFlagExcept(channel.getChannelId(), add);
		a.favoriteButton.setChannel(channel);
		a.channelAdapter.notifyDataSetChanged();
		a.config.requestFavoritesUpdate();
	}

	public void selectChannel(Channel channel) {
		// Stores the list position in pageIndex for refreshList, fills the info box and favourite
		// button, and loads today's guide for the channel.
		pageIndex = channelsList.getSelectedItemPosition();
		channelNameText.setText(channel.getName());
		epgText.setText(channel.getProgramTitle());
		favoriteButton.setChannel(channel);
		showGuide(channel);
	}

	public void showChannel(Channel channel) {
		infoBox.setVisibility(View.VISIBLE);
		if (shouldSwitchChannel(channel.getChannelId()))
			playChannel(channel);
	}

	/**
	 * True when nothing has been opened or the id differs from the current channel.
	 */
	public boolean shouldSwitchChannel(int channelId) {
		return currentChannel == null || currentChannel.getChannelId() != channelId;
	}

	void stepChannel(int step) {
		// Wraps around: with 10 channels, position 9 plus 1 gives (9+1+10)%10 = 0, and position 0
		// minus 1 gives 9; an empty list does nothing. During archive playback the switch goes
		// through ChannelSwitcher with the archive programme's start time instead of playing live.
		int count = channelAdapter.getCount();
		if (count == 0)
			return;
		int position = (channelsList.getSelectedItemPosition() + step + count) % count;
		channelsList.setSelection(position);
		Channel channel = channelAdapter.getItem(position);
		selectChannel(channel);
		if (playerState == 2) {
			ChannelSwitcher.getInstance().setPending(channel.getChannelId(), archiveProgram.getStartTime());
			ChannelSwitcher.getInstance().commit(false);
			return;
		}
		playChannel(channel);
	}

	public void playChannel(Channel channel) {
		playChannel(channel, 1);
	}

	void playChannel(Channel channel, int mode) {
		// Null channels are ignored. Mode 2 first records an archive programme from the channel's
		// start time and title. Adult channels under parental control open a code dialog whose
		// listener carries on; otherwise any stored code is cleared and the channel opens.
		if (channel == null)
			return;
		selectChannel(channel);
		openMode = mode;
		if (mode == 2)
			startArchive(toEpgProgram(channel, channel.getStartTime(), channel.getProgramTitle()));
		if (channel.isAdult() && config.isParentalEnabled()) {
			View view = codeView();
			codeDialog(view, new ParentalCodeClickListener3(this, view, new StringBuilder(), channel)).show();
			return;
		}
		parentalCode = "";
		openChannel(this, channel, mode);
	}

	static void openChannel(ChannelsActivity a, Channel channel, int mode) {
		// Records the target, which getPendingTarget exposes, before opening.
		a.pendingTarget = channel.getChannelId();
		a.openChannel(channel.getChannelId(), channel.getStartTime(), channel.isAdult(), mode);
	}

	public void openChannel(int target, long startTime, boolean adult, int options) {
		// Unknown ids are ignored. currentChannel and busy are set before the request, so the
		// answer finds them in place. Options 2 asks for an archive URL from startTime, anything
		// else for the live stream, and the parental check is sent only for adult channels under
		// parental control.
		Channel channel = findChannel(target);
		if (channel == null)
			return;
		currentChannel = channel;
		openMode = options;
		busy = true;
		boolean check = adult && config.isParentalEnabled();
		if (options == 2) {
			config.requestArchiveUrlByFlag(target, check, startTime, parentalCode);
		} else
			config.requestStreamUrl(target, check, parentalCode);
	}

	public void switchChannel(int channelId, long time, long offset, boolean forced) {
		// Opens the archive at time + offset, so time 1000 and offset 300 opens from 1300. Unless
		// forced, the current channel is skipped. A code is asked for only while none is stored,
		// and the dialog gets a copy of the channel with the shifted start time.
		Channel channel = findChannel(channelId);
		if (channel == null || (!forced && !shouldSwitchChannel(channelId)))
			return;
		pendingTarget = channelId;
		pendingOptions = 2;
		startArchive(toEpgProgram(channel, time + offset, ""));
		if (channel.isAdult() && config.isParentalEnabled() && parentalCode.equals("")) {
			Channel archiveChannel = new Channel(channel);
			archiveChannel.setStartTime(time + offset);
			View view = codeView();
			codeDialog(view, new ParentalCodeClickListener(this, view, new StringBuilder(), archiveChannel)).show();
			return;
		}
		openChannel(channelId, time + offset, channel.isAdult(), 2);
	}

	public long getTimeOffset() {
		return positionSeconds;
	}

	public int getTimeShift() {
		return config.getTimeshift();
	}

	static int getOpenMode(ChannelsActivity a) {
		return a.openMode;
	}

	static void setPendingTarget(ChannelsActivity a, int channelId) {
		a.pendingTarget = channelId;
	}

	static int getPendingTarget(ChannelsActivity a) {
		return a.pendingTarget;
	}

	static int getPendingOptions(ChannelsActivity a) {
		return a.pendingOptions;
	}

	static void setParentalCode(ChannelsActivity a, String code) {
		a.parentalCode = code;
	}

	static String getParentalCode(ChannelsActivity a) {
		return a.parentalCode;
	}

	View codeView() {
		// Numeric password field with the id R.id.password, wrapped in a layout to serve as the
		// dialog view.
		EditText password = new EditText(this);
		password.setId(R.id.password);
		password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		LinearLayout view = new LinearLayout(this);
		view.addView(password, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return view;
	}

	AlertDialog codeDialog(View view, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(this).setTitle(R.string.password).setView(view)
				.setPositiveButton(android.R.string.ok, listener).setNegativeButton(R.string.cancel, new CancelDialogListener(this)).create();
	}

	void showNumberDialog() {
		new ChannelNumberDialog(this) {
			@Override
			public void onChannelNumberEntered(long number) {
				// The entered number goes through the numeric path of findChannel, and a match is
				// selected and played.
				Channel channel = findChannel(String.valueOf(number));
				if (channel == null) {
					Toast.makeText(ChannelsActivity.this, getResources().getString(R.string.channel_not_found), Toast.LENGTH_SHORT).show();
					return;
				}
				selectChannel(ChannelsActivity.this, channel.getChannelId());
			}
		}.show();
	}

	void showSearchDialog() {
		EditText input = new EditText(this);
		TextView found = new TextView(this);
		LinearLayout view = new LinearLayout(this);
		view.setOrientation(LinearLayout.VERTICAL);
		view.addView(input);
		view.addView(found);
		// The watcher updates the found label as the text changes; the start button hands the
		// input to ChannelSearchClickListener.
		input.addTextChangedListener(new ChannelSearchWatcher(this, found, input));
		new AlertDialog.Builder(this).setTitle(R.string.channel_number).setView(view)
				.setPositiveButton(R.string.start, new ChannelSearchClickListener(this, input)).setNegativeButton(R.string.cancel, new DismissClickListener(this)).show();
	}

	void playUrl(String url) {
		// Common start for every stream: it resets position and pause state, shows the VOD
		// controls only when the caller set playerState to 2 or 3 beforehand, and releases any
		// ExoPlayer. With the preference on, an ExoPlayer with a fresh track selector is built and
		// the MediaPlayer path is skipped.
		streamUrl = url;
		positionSeconds = 0;
		paused = false;
		playPauseButton.play();
		controlsView.setVisibility(playerState >= 2 ? View.VISIBLE : View.GONE);
		releaseExoPlayer();
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PreferenceToggleListener.prefKey, false)) {
			trackSelector = new DefaultTrackSelector(this);
			exoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
			return;
		}
		// reset returns a used MediaPlayer to its idle state, which setDataSource needs; a bad URL
		// is logged and stops playback here.
		mediaPlayer.reset();
		try {
			mediaPlayer.setDataSource(url);
		} catch (IOException e) {
			log(this, e.getMessage());
			return;
		}
		waitingForPrepare = true;
		// Prepares only once the surface has a width; otherwise waitingForPrepare stays set and
		// nothing is prepared here.
		if (surfaceView.getWidth() > 0) {
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.prepareAsync();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Passes the prepared player to playerHandler as message 1 instead of starting it inside
		// the callback.
		playerHandler.obtainMessage(1, mp).sendToTarget();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The dialog offers a checked checkbox: OK applies it through PreferenceToggleListener
		// with currentChannel, the neutral button reloads, and cancel dismisses. Returning true
		// marks the error as handled for MediaPlayer.
		CheckBox standardPlayer = new CheckBox(this);
		standardPlayer.setChecked(true);
		standardPlayer.setOnCheckedChangeListener(new ChannelCheckListener(this));
		new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(R.string.connection_error).setView(standardPlayer)
				.setPositiveButton(android.R.string.ok, new PreferenceToggleListener(this, standardPlayer, currentChannel))
				.setNeutralButton(R.string.start, new ReloadDialogClickListener(this)).setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Buffering start is sent as message 2 with arg1 1 and buffering end with arg1 0;
		// returning false leaves the info unhandled.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
			handler.obtainMessage(2, what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? 1 : 0, 0).sendToTarget();
		return false;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Stores the new video size and applies the current mode again without saving it.
		videoWidth = width;
		videoHeight = height;
		applyAspectRatio(this, aspect, false);
	}

	static boolean isWaitingForPrepare(ChannelsActivity a) {
		return a.waitingForPrepare;
	}

	static void setWaitingForPrepare(ChannelsActivity a, boolean waiting) {
		a.waitingForPrepare = waiting;
	}

	static void startPlayback(ChannelsActivity a, MediaPlayer mp) {
		// Starts the prepared player. A pending audio track is applied by a posted runnable,
		// archive and film playback start a ProgressUpdater after 10 ms, and the controls hide
		// after 5 s.
		mp.start();
		if (a.pendingAudioTrack != 0)
			a.playerHandler.post(new DelayedPlayerStart2(a, mp));
		if (a.playerState >= 2) {
			a.progressUpdater = new ProgressUpdater(a);
			a.controlsView.postDelayed(a.progressUpdater, 10L);
		}
		a.handler.postDelayed(a.hideRunnable, 5000L);
	}

	static MediaPlayer getMediaPlayer(ChannelsActivity a) {
		return a.mediaPlayer;
	}

	static String getStreamUrl(ChannelsActivity a) {
		return a.streamUrl;
	}

	static Object getPlayer(ChannelsActivity a) {
		// The ExoPlayer wins when present; otherwise the MediaPlayer counts only while streamUrl
		// is non-empty, and stopPlayer clears it.
		if (a.exoPlayer != null)
			return a.exoPlayer;
		return a.streamUrl.equals("") ? null : a.mediaPlayer;
	}

	private void releaseExoPlayer() {
		if (exoPlayer != null)
			exoPlayer.release();
		exoPlayer = null;
		trackSelector = null;
	}

	static int getDuration(ChannelsActivity a, Object player) {
		// Returns milliseconds: for archive or any non-MediaPlayer the stored seconds are scaled,
		// so 3600 becomes 3600000; otherwise the MediaPlayer reports its own.
		if (a.playerState == 2 || !(player instanceof MediaPlayer))
			return a.duration * 1000;
		return ((MediaPlayer) player).getDuration();
	}

	static boolean isPlayerActive(ChannelsActivity a) {
		return a.exoPlayer != null;
	}

	static DefaultTrackSelector getTrackSelector(ChannelsActivity a) {
		return a.trackSelector;
	}

	static ChannelsActivity getPlaybackHolder(ChannelsActivity a) {
		return a;
	}

	static AppConfig getConfig(ChannelsActivity a) {
		return a.config;
	}

	static void stopPlayer(ChannelsActivity a) {
		// Returns to state 0: it stops progress updates, clears streamUrl so getPlayer reports
		// none, releases the ExoPlayer, and resets but does not release the MediaPlayer so it can
		// be used again.
		if (a.progressUpdater != null)
			a.progressUpdater.stop();
		a.streamUrl = "";
		a.playerState = 0;
		a.waitingForPrepare = false;
		a.releaseExoPlayer();
		a.mediaPlayer.reset();
		a.controlsView.setVisibility(View.GONE);
	}

	static ChannelSwitcher getChannelSwitcher(ChannelsActivity a) {
		return ChannelSwitcher.getInstance();
	}

	static int getReloadTarget(ChannelsActivity a) {
		// -1 when nothing has been opened yet.
		return a.currentChannel == null ? -1 : a.currentChannel.getChannelId();
	}

	static void reload(ChannelsActivity a, int channelId) {
		// Archive reloads reopen at the tracked positionSeconds; other modes reopen the channel
		// from its own start time in the current openMode. Unknown ids do nothing.
		Channel channel = a.findChannel(channelId);
		if (channel != null && a.openMode == 2)
			a.seekArchive(a.positionSeconds);
		else if (channel != null)
			a.openChannel(channelId, channel.getStartTime(), channel.isAdult(), a.openMode);
	}

	static void reloadChannel(ChannelsActivity a, int channelId) {
		stopPlayer(a);
		reload(a, channelId);
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean value) {
		paused = value;
	}

	public void start() {
		mediaPlayer.start();
		playPauseButton.play();
	}

	public void pause() {
		mediaPlayer.pause();
		playPauseButton.pause();
	}

	public int getCurrentPosition() {
		// Milliseconds. Archive reads positionSeconds, because each archive seek opens a new
		// stream; other states ask the MediaPlayer.
		return playerState == 2 ? positionSeconds * 1000 : mediaPlayer.getCurrentPosition();
	}

	public void seekTo(int ms) {
		// seekTo(95500) stores 95 s; films seek inside the player, while archive reopens the
		// stream through seekArchive at start plus 95.
		positionSeconds = ms / 1000;
		if (playerState == 3)
			mediaPlayer.seekTo(ms);
		if (playerState == 2)
			seekArchive(ms / 1000);
	}

	static void seekTo(ChannelsActivity a, int seconds) {
		a.seekTo(seconds * 1000);
	}

	static void sendCommand(ChannelsActivity a, String command) {
		log(a, command);
	}

	static ProgressUpdater getProgressUpdater(ChannelsActivity a) {
		return a.progressUpdater;
	}

	static void setProgressUpdater(ChannelsActivity a, ProgressUpdater updater) {
		a.progressUpdater = updater;
	}

	static View getControlsView(ChannelsActivity a) {
		return a.controlsView;
	}

	static TextView getPositionText(ChannelsActivity a) {
		return a.positionText;
	}

	static TextView getDurationText(ChannelsActivity a) {
		return a.durationText;
	}

	static ProgressBar getProgressBar(ChannelsActivity a) {
		return a.progressBar;
	}

	static void onPositionAdvanced(ChannelsActivity a) {
		// Stops progress updates once the position reaches a known duration; a zero duration never
		// stops them.
		if (a.durationSeconds != 0 && a.positionSeconds >= a.durationSeconds)
			a.progressUpdater.stop();
	}

	static void onProgressUpdated(ChannelsActivity a) {
		a.duration = a.durationSeconds;
	}

	void seekBy(int seconds) {
		// seekStartTime is taken only on the first press of a run. Progress is in thousandths:
		// position 600 s with offset 30 s in a 3600 s programme gives 630*1000/3600 = 175. A zero
		// duration leaves the bar unchanged.
		if (!seeking)
			seekStartTime = System.currentTimeMillis();
		seeking = true;
		seekOffset += seconds;
		seekPanel.setVisibility(View.VISIBLE);
		seekBar.setVisibility(View.VISIBLE);
		seekTimeText.setVisibility(View.VISIBLE);
		seekDeltaText.setVisibility(View.VISIBLE);
		seekIcon.setVisibility(View.VISIBLE);
		seekTimeText.setText(AppUtils.formatDuration(getCurrentPosition() / 1000 + seekOffset));
		seekDeltaText.setText(AppUtils.formatDuration(seekOffset));
		if (durationSeconds != 0)
			seekBar.setProgress((getCurrentPosition() / 1000 + seekOffset) * 1000 / durationSeconds);
		tickHandler.removeMessages(2);
		tickHandler.sendEmptyMessageDelayed(2, 1500L);
	}

	static View getSeekPanel(ChannelsActivity a) {
		return a.seekPanel;
	}

	static View getSeekBar(ChannelsActivity a) {
		return a.seekBar;
	}

	static View getSeekTimeText(ChannelsActivity a) {
		return a.seekTimeText;
	}

	static View getSeekDeltaText(ChannelsActivity a) {
		return a.seekDeltaText;
	}

	static View getSeekIcon(ChannelsActivity a) {
		return a.seekIcon;
	}

	static boolean isSeeking(ChannelsActivity a) {
		return a.seeking;
	}

	static void setSeeking(ChannelsActivity a, boolean seeking) {
		a.seeking = seeking;
	}

	static int getSeekOffset(ChannelsActivity a) {
		return a.seekOffset;
	}

	static void setSeekOffset(ChannelsActivity a, int offset) {
		a.seekOffset = offset;
	}

	static void setSeekStartTime(ChannelsActivity a, long time) {
		a.seekStartTime = time;
	}

	public void ChangeVideoSize(View view) {
		// Cycles through modes 0 to 8 and saves the choice; 8 wraps to 0.
		applyAspectRatio(this, (aspect + 1) % 9, true);
	}

	static void applyAspectRatio(ChannelsActivity a, int aspect, boolean save) {
		// The frame starts at MATCH_PARENT. With a known video ratio, mode 1 fits the screen
		// width, 2 fits the screen height and 8 uses the native size, so a 1920x1080 video on a
		// 1280-wide screen in mode 1 gives 1280x720. After an explicit size, or in mode 3, the
		// frame gets ratio 0; otherwise mode 9 forces 4:3 and the rest keep the video ratio, which
		// is 0 until the size is known.
		double ratio = a.videoWidth > 0 && a.videoHeight > 0 ? (double) a.videoWidth / a.videoHeight : 0;
		View screen = (View) a.aspectFrame.getParent();
		ViewGroup.LayoutParams frame = a.aspectFrame.getLayoutParams();
		frame.width = ViewGroup.LayoutParams.MATCH_PARENT;
		frame.height = ViewGroup.LayoutParams.MATCH_PARENT;
		if (ratio > 0 && aspect == 1) {
			frame.width = screen.getWidth();
			frame.height = (int) (screen.getWidth() / ratio);
		} else if (ratio > 0 && aspect == 2) {
			frame.width = (int) (screen.getHeight() * ratio);
			frame.height = screen.getHeight();
		} else if (ratio > 0 && aspect == 8) {
			frame.width = a.videoWidth;
			frame.height = a.videoHeight;
		}
		if (aspect == 3 || frame.width >= 0)
			ratio = 0;
		else if (aspect == 9)
			ratio = 4.0 / 3.0;
		a.aspectFrame.setLayoutParams(frame);
		a.aspectFrame.setAspectRatio(ratio);
		a.surfaceNotifier.showSurfaceMode(aspect);
		// Only user-driven changes are saved; size-change callbacks pass false and keep the stored
		// mode.
		if (save) {
			a.aspect = aspect;
			AppUtils.setDisplayMode(a, aspect);
		}
	}

	public void AudiotrackSelect(View view) {
		// ExoPlayer playback opens a track selection dialog on the current track selector;
		// MediaPlayer playback uses AudioTrackDialogOwner. The ClickDialog is created first for
		// the owner to hold and gets the finished dialog after create.
		if (isPlayerActive(this)) {
			Pair<AlertDialog, TrackSelectionView> dialog = TrackSelectionView.createDialog(this, getResources().getString(R.string.audio_track), trackSelector, 1, getReloadTarget(this), 1, 0);
			dialog.first.show();
			return;
		}
		ClickDialog clickDialog = new ClickDialog();
		AlertDialog dialog = new AudioTrackDialogOwner(this, this, mediaPlayer, audioTrack, clickDialog).create();
		clickDialog.setDialog(dialog);
		dialog.show();
	}

	public void onTrackSelected(int channel, int group, int track) {
		// The chosen group and track go to playerHandler as a pair inside DelayedOpenRunnable.
		playerHandler.post(new DelayedOpenRunnable(this, Pair.create(group, track)));
	}

	static void selectAudioTrack(ChannelsActivity a, MediaPlayer mp, int delay, int index) {
		// Stores the index at once and applies it to the player after delay milliseconds.
		a.audioTrack = index;
		a.playerHandler.postDelayed(new DelayedPlayerStart(a, mp, index), delay);
	}

	static int getAudioTrack(ChannelsActivity a) {
		return a.audioTrack;
	}

	static void setPendingAudioTrack(ChannelsActivity a, int state) {
		a.pendingAudioTrack = state;
	}

	static int getPendingAudioTrack(ChannelsActivity a) {
		return a.pendingAudioTrack;
	}

	void showMenu() {
		menuDialog.show();
		// Options depend on whether the channel list has focus and whether anything is playing.
		menuDialog.showWithOptions(channelsList.isFocused(), playerState != 0);
	}

	static MenuDialog getMenuDialog(ChannelsActivity a) {
		return a.menuDialog;
	}

	public void reloadSettings() {
		showMenu();
	}

	static void showVod(ChannelsActivity a) {
		a.switchMode(AppUtils.GROUP_VOD);
	}

	static void showSettings(ChannelsActivity a) {
		a.startActivityForResult(new Intent(a, AppSettings.class), SETTINGS_REQUEST);
	}

	static void showFontSizeDialog(ChannelsActivity a) {
		ClickDialog clickDialog = new ClickDialog();
		AlertDialog dialog = new ItemSelectWithTimer(a, a, clickDialog, AppUtils.getSavedFontSize(a)).create();
		clickDialog.setDialog(dialog);
		dialog.show();
	}

	static void showAspectDialog(ChannelsActivity a) {
		ClickDialog clickDialog = new ClickDialog();
		AlertDialog dialog = new ChannelSelectListener(a, a, clickDialog, a.aspect).create();
		clickDialog.setDialog(dialog);
		dialog.show();
	}

	EPGListView epgList;
	ArchiveAdapter epgAdapter;
	/**
	 * Channel whose guide is shown, set by showGuide; loadEpg, showEpg, onGuideKey and
	 * updateArchiveScreen use it without a null check, so showGuide must run first.
	 */
	Channel epgChannel;
	/**
	 * Time in milliseconds of the day whose guide was last requested.
	 */
	long epgTime;
	Program actionProgram;
	/**
	 * Guide programme being played from the archive; null when the archive was started from a
	 * plain time.
	 */
	Program archiveItem;
	EpgProgram archiveProgram;
	/**
	 * Seconds into the archive programme where the current stream starts.
	 */
	int archiveOffset;
	/**
	 * Archive programmes played, newest first, with no duplicate of the same channel and id.
	 */
	ArrayList<EpgProgram> recentPrograms = new ArrayList<EpgProgram>();
	/**
	 * Maps channel id to the start of the last guide day loaded for it, in seconds.
	 */
	HashMap<Integer, Long> archiveDates = new HashMap<Integer, Long>();
	DayInArchiveListView dateList;
	DateAdapter dateAdapter;
	EpgButton epgButton;
	SearchPanel searchPanel;
	GridView videoGrid;
	VideoGridAdapter videoAdapter;
	VodGroupAdapter vodGroupAdapter;
	VODPageListView pageList;
	PageNumberAdapter pageAdapter;
	ChannelsActivityHolder filmListener;
	Video pendingVideo;
	String filmCode = "";
	/**
	 * Starts at VOD_BACK_TO_TV and is replaced by the first genre when the groups arrive.
	 */
	int vodGroup = AppUtils.VOD_BACK_TO_TV;
	int pageNumber = 1;
	int pageCount = 1;
	/**
	 * Raised while showVodGroups moves the group selection itself.
	 */
	boolean ignoringSelection;

	void setupGuide() {
		epgList = (EPGListView) findViewById(R.id.epg_list);
		epgList.setOnItemClickListener((parent, view, position, id) -> showProgramActions(view, position));
		dateList = (DayInArchiveListView) findViewById(R.id.archive_days);
		dateList.setOnKeyListener(new ChannelKeyListener(this));
		dateList.setOnItemClickListener(new DateItemClickListener(this));
		epgButton = (EpgButton) findViewById(R.id.epg_button);
		searchPanel = new SearchPanel(this);
		filmListener = new ChannelsActivityHolder(this);
		videoGrid = (GridView) findViewById(R.id.grid_view);
		videoGrid.setOnItemClickListener(filmListener);
		videoGrid.setOnItemLongClickListener(filmListener);
		pageList = (VODPageListView) findViewById(R.id.vod_page_list);
		// A page click loads that page and also starts a PageLoadTask thread with a handler
		// created on this thread.
		pageList.setOnItemClickListener((parent, view, position, id) -> {
			loadPage(this, pageAdapter.getItem(position));
			new Thread(new PageLoadTask(this, new Handler())).start();
		});
		vodGroupsList.setOnItemSelectedListener(new ChannelItemSelectedListener(this, this, config));
	}

	void showGuide(Channel channel) {
		epgChannel = channel;
		epgButton.setChannel(channel);
		// The archive icon depends on whether the channel has an archive; the guide is then loaded
		// for now.
		if (channel.isHasArchive())
			epgButton.showDefaultIcon();
		else
			epgButton.updateArchiveIcon();
		loadEpg(System.currentTimeMillis());
	}

	public void loadEpg(long time) {
		// Stores the day of time, in seconds, under the channel for the archive date list, marks
		// the list as loading, and requests the guide with the time in seconds.
		epgTime = time;
		archiveDates.put(epgChannel.getChannelId(), AppUtils.truncateToDay(new Date(time)).getTime() / 1000);
		epgList.setLoading(true);
		config.requestEpg(epgChannel.getChannelId(), time / 1000);
	}

	public void loadNextEpg() {
		// Moves the guide by one day (86400000 ms) from the last requested time.
		loadEpg(epgTime + 86400000L);
	}

	public void loadPreviousEpg() {
		loadEpg(epgTime - 86400000L);
	}

	void showEpg(ArrayList<Program> programs) {
		// The adapter is created on first use and reused afterwards. When an archive was started
		// from a plain time on this channel, the programme airing then is adopted: a start 600 s
		// into it adds 600 to archiveOffset and positionSeconds so they count from the programme
		// start, and duration becomes its length. Its entry in the recent list is replaced too.
		epgList.setLoading(false);
		if (epgAdapter == null) {
			epgAdapter = new ArchiveAdapter(this, programs);
			epgList.setAdapter(epgAdapter);
		} else {
			epgAdapter.setPrograms(programs);
			epgAdapter.notifyDataSetChanged();
		}
		epgAdapter.setRecInfoHidden(!epgChannel.isHasArchive());
		Program onAir = archiveProgram == null || archiveItem != null || archiveProgram.getIndex() != epgChannel.getChannelId() ? null : epgAdapter.getProgramAtTime(archiveProgram.getStartTime());
		if (onAir != null) {
			int shift = (int) (archiveProgram.getStartTime() - onAir.getStart());
			int recent = recentPrograms.indexOf(archiveProgram);
			archiveItem = onAir;
			archiveProgram = toEpgProgram(onAir);
			if (recent != -1)
				recentPrograms.set(recent, archiveProgram);
			archiveOffset += shift;
			positionSeconds += shift;
			duration = onAir.getEnd() - onAir.getStart();
			durationSeconds = duration;
		}
		if (archiveProgram != null)
			epgAdapter.selectProgramById(archiveProgram.getId());
		epgList.applyScrollMode();
	}

	public void scrollToCurrentProgram() {
		// Falls back to position 0 when no programme covers the current time.
		Program program = epgAdapter.getProgramAtTime(System.currentTimeMillis() / 1000);
		int position = program == null ? 0 : epgAdapter.getPosition(program);
		epgAdapter.setHighlightPosition(position);
		epgList.setItemChecked(position, true);
		epgList.setSelection(position);
	}

	void showProgramActions(View anchor, int position) {
		// Remembers the tapped programme, since the popup's callback gets only a row and an action
		// id.
		actionProgram = epgAdapter.getItem(position);
		ActionMenuPopup popup = new ActionMenuPopup(this);
		new LayoutParser(this).inflate(R.xml.program_actions, popup);
		popup.setActionListener(this);
		popup.setAlignMode(ActionMenuPopup.ALIGN_AUTO);
		popup.show(anchor);
	}

	@Override
	public void onProgramSelected(ActionMenuPopup popup, int row, int actionId) {
		if (actionId == R.id.action_watch)
			watchProgram(actionProgram);
	}

	void watchProgram(Program program) {
		// A programme that has not ended yet plays the live channel. Past programmes need an
		// archive and a start within two weeks, otherwise nothing happens. Unless turned off, a
		// notice with a do-not-remind checkbox comes before playback; that preference defaults to
		// true.
		if (program.getEnd() > System.currentTimeMillis() / 1000) {
			playChannel(epgChannel);
			return;
		}
		if (!epgChannel.isHasArchive() || !AppUtils.isWithinTwoWeeks(program.getStart()))
			return;
		archiveItem = program;
		archiveOffset = 0;
		if (epgChannel.isAdult() && config.isParentalEnabled()) {
			View view = codeView();
			codeDialog(view, new ParentalCodeClickListener2(this, view, new StringBuffer(), program)).show();
			return;
		}
		EpgProgram selection = toEpgProgram(program);
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PreferenceSaveListener.prefKey, true)) {
			openProgram(this, selection.getIndex(), selection.getId());
			return;
		}
		CheckBox box = new CheckBox(this);
		box.setText(R.string.archive_no_remind);
		new AlertDialog.Builder(this).setTitle(program.getDisplayName()).setMessage(R.string.archive_notice).setView(box).setPositiveButton(android.R.string.ok, new PreferenceSaveListener(this, box, selection)).setNegativeButton(R.string.cancel, null).show();
	}

	EpgProgram toEpgProgram(Program program) {
		return toEpgProgram(epgChannel, program.getStart(), program.getDisplayName());
	}

	static EpgProgram toEpgProgram(Channel channel, long time, String title) {
		// Builds the archive record from a channel and a start time in seconds: the time serves as
		// both id and start, the title as both title and url, and the channel's archive and adult
		// flags go into visible and selected.
		EpgProgram item = new EpgProgram();
		item.setIndex(channel.getChannelId());
		item.setId(time);
		item.setStartTime(time);
		item.setTitle(title);
		item.setUrl(title);
		item.setDescription(channel.getName());
		item.setIcon(channel.getIcon());
		item.setVisible(channel.isHasArchive());
		item.setSelected(channel.isAdult());
		item.setColor(channel.getColor());
		return item;
	}

	void startArchive(EpgProgram program) {
		// Starts a fresh archive record with no guide item and no offset, and drops the channel's
		// stored guide day.
		archiveProgram = program;
		archiveItem = null;
		archiveOffset = 0;
		archiveDates.remove(program.getIndex());
	}

	static void openProgram(ChannelsActivity a, int channelId, long programId) {
		// Builds the record from archiveItem, so watchProgram must have set it; no parental code
		// is sent.
		a.archiveProgram = a.toEpgProgram(a.archiveItem);
		a.openMode = 2;
		a.currentChannel = a.epgChannel;
		a.config.requestArchiveUrl(channelId, programId, false, "");
	}

	public void openProgram(Program program, String code) {
		// Code-bearing variant used after a code is entered; it asks for the archive by the
		// programme's start time.
		archiveProgram = toEpgProgram(program);
		openMode = 2;
		currentChannel = epgChannel;
		config.requestArchiveUrl(epgChannel.getChannelId(), program.getStart(), true, code);
	}

	void seekArchive(int seconds) {
		// Reopens the archive at start + seconds, so a programme starting at 1000 seeked to 120
		// opens at 1120; archiveOffset keeps the value for playArchive.
		archiveOffset = seconds;
		Channel channel = findChannel(archiveProgram.getIndex());
		openChannel(channel.getChannelId(), archiveProgram.getStartTime() + seconds, channel.isAdult(), 2);
	}

	void playArchive(String url) {
		// playerState is set first so playUrl shows the controls, and positionSeconds is restored
		// afterwards because playUrl zeroes it. Duration comes from archiveItem, or is 0 without
		// one. Older entries with the same channel and id are removed before the programme goes to
		// the front of the recent list.
		playerState = 2;
		playUrl(url);
		positionSeconds = archiveOffset;
		duration = archiveItem == null ? 0 : archiveItem.getEnd() - archiveItem.getStart();
		durationSeconds = duration;
		for (int i = recentPrograms.size() - 1; i >= 0; i--)
			if (recentPrograms.get(i).getIndex() == archiveProgram.getIndex() && recentPrograms.get(i).getId() == archiveProgram.getId())
				recentPrograms.remove(i);
		recentPrograms.add(0, archiveProgram);
		config.onPlaybackState(archiveProgram, true);
		new Thread(new PostRunnable(this, new Handler())).start();
	}

	static EpgProgram getArchiveProgram(ChannelsActivity a) {
		return a.archiveProgram;
	}

	static Map<Integer, Long> getArchiveDates(ChannelsActivity a) {
		return a.archiveDates;
	}

	static void refreshArchive(ChannelsActivity a) {
		// Reloads the guide for the day stored under the archive programme's channel.
		a.loadEpg(a.archiveDates.get(a.archiveProgram.getIndex()) * 1000L);
	}

	static ArrayList<Date> archiveDays(long now) {
		// Fifteen days, oldest first: i runs 14 down to 0, so the last entry is today truncated to
		// the day.
		ArrayList<Date> days = new ArrayList<Date>();
		for (int i = 14; i >= 0; i--)
			days.add(AppUtils.truncateToDay(new Date(now - i * 86400000L)));
		return days;
	}

	public void updateArchiveScreen() {
		// Rebuilds the fifteen-day list and checks the day stored for the guide channel.
		ArrayList<Date> days = archiveDays(System.currentTimeMillis());
		if (dateAdapter == null) {
			dateAdapter = new DateAdapter(this, days);
			dateList.setAdapter(dateAdapter);
		} else {
			dateAdapter.setDates(days);
			dateAdapter.notifyDataSetChanged();
		}
		int position = dateAdapter.positionOfTime(archiveDates.get(epgChannel.getChannelId()) * 1000L);
		dateList.setItemChecked(position, true);
		dateList.setSelection(position);
	}

	void showDates() {
		updateArchiveScreen();
		dateList.setVisibility(View.VISIBLE);
		dateList.requestFocus();
	}

	static AdapterView<?> getDateList(ChannelsActivity a) {
		return a.dateList;
	}

	static EPGListView getEpgList(ChannelsActivity a) {
		return a.epgList;
	}

	static SearchPanel getSearchPanel(ChannelsActivity a) {
		return a.searchPanel;
	}

	static void onSearchFocusLost(ChannelsActivity a) {
		((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(a.epgList.getWindowToken(), 0);
	}

	static View getVodGroupsList(ChannelsActivity a) {
		return a.vodGroupsList;
	}

	static View getVideoGrid(ChannelsActivity a) {
		return a.videoGrid;
	}

	void showVodViews(boolean vod) {
		videoGrid.setVisibility(vod ? View.VISIBLE : View.GONE);
		pageList.setVisibility(vod ? View.VISIBLE : View.GONE);
		epgList.setVisibility(vod ? View.GONE : View.VISIBLE);
		// Entering VOD requests its initial data each time.
		if (vod)
			config.requestVodInit();
	}

	void showVodGroups(ArrayList<IdNamePair> genres) {
		// The adapter is created once and reused. Selection is enabled, a first genre replaces the
		// VOD_BACK_TO_TV default, and ignoringSelection is raised around the programmatic
		// selection before page 1 loads.
		if (vodGroupAdapter == null) {
			vodGroupAdapter = new VodGroupAdapter(this, genres);
			vodGroupsList.setAdapter(vodGroupAdapter);
		} else {
			vodGroupAdapter.setGroups(genres);
			vodGroupAdapter.notifyDataSetChanged();
		}
		vodGroupAdapter.setSelectionEnabled(true);
		if (vodGroup == AppUtils.VOD_BACK_TO_TV && genres.size() > 0)
			vodGroup = genres.get(0).getId();
		ignoringSelection = true;
		vodGroupsList.setSelection(vodGroupAdapter.findGroupPosition(vodGroup));
		new Thread(new HandlerPostRunnable(this, new Handler())).start();
		loadPage(this, 1);
	}

	static void selectGroup(ChannelsActivity a, int id) {
		// The back entry returns to TV and the search entry opens the search dialog; any other id
		// becomes the group and loads its first page.
		if (id == AppUtils.VOD_BACK_TO_TV) {
			a.switchMode(AppUtils.MODE_TV);
			return;
		}
		if (id == AppUtils.VOD_SEARCH) {
			a.showVodSearch();
			return;
		}
		a.vodGroup = id;
		loadPage(a, 1);
	}

	static boolean isGroupLocked(ChannelsActivity a) {
		return a.busy;
	}

	static boolean isIgnoringSelection(ChannelsActivity a) {
		return a.ignoringSelection;
	}

	static void setIgnoringSelection(ChannelsActivity a, boolean ignoring) {
		a.ignoringSelection = ignoring;
	}

	public void onVodGroupsLeftKey() {
		switchMode(AppUtils.MODE_TV);
	}

	void showVodSearch() {
		EditText input = new EditText(this);
		input.setSingleLine(true);
		input.setText(AppUtils.getLastChannelName(this));
		input.setOnEditorActionListener(new SearchEditorListener(this));
		input.post(new EditTextFocusRunnable(this, input));
		new AlertDialog.Builder(this).setTitle(R.string.vod_search).setView(input).setPositiveButton(android.R.string.ok, new SearchClickListener(this, input)).setNegativeButton(R.string.cancel, null).show();
	}

	static void setVodGroup(ChannelsActivity a, int section) {
		a.vodGroup = section;
	}

	static int getVodGroup(ChannelsActivity a) {
		return a.vodGroup;
	}

	static void loadPage(ChannelsActivity a, int page) {
		// Marks the activity busy and requests the page with the last saved search text as the
		// query.
		a.pageNumber = page;
		a.busy = true;
		a.config.requestVodList(a.vodGroup, page, AppUtils.getLastChannelName(a));
	}

	static int getPageNumber(ChannelsActivity a) {
		return a.pageNumber;
	}

	static void setPageNumber(ChannelsActivity a, int page) {
		a.pageNumber = page;
	}

	static void incrementPage(ChannelsActivity a) {
		a.pageNumber++;
	}

	static void decrementPage(ChannelsActivity a) {
		a.pageNumber--;
	}

	static void goToPage(ChannelsActivity a, long page) {
		// Only pages 1 to pageCount are accepted; with 5 pages, a request for 6 is ignored.
		if (page >= 1 && page <= a.pageCount) {
			loadPage(a, (int) page);
			new Thread(new PageLoadTask(a, new Handler())).start();
		}
	}

	static ArrayList<Integer> pageNumbers(int count) {
		// Returns 1 to count; a count of 0 gives an empty list.
		ArrayList<Integer> pages = new ArrayList<Integer>();
		for (int i = 1; i <= count; i++)
			pages.add(i);
		return pages;
	}

	void showVideos(ArrayList<Video> videos, int pages) {
		// Stores the page count, replaces the videos, rebuilds the page numbers, and checks the
		// current page.
		pageCount = pages;
		if (videoAdapter == null) {
			videoAdapter = new VideoGridAdapter(this, videos);
			videoGrid.setAdapter(videoAdapter);
		} else {
			videoAdapter.clearItems();
			videoAdapter.addAll(videos);
		}
		if (pageAdapter == null) {
			pageAdapter = new PageNumberAdapter(this, pageNumbers(pages));
			pageList.setAdapter(pageAdapter);
		} else {
			pageAdapter.setPages(pageNumbers(pages));
			pageAdapter.notifyDataSetChanged();
		}
		int position = pageAdapter.positionOfValue(pageNumber);
		pageList.setItemChecked(position, true);
		pageList.setSelection(position);
	}

	void showPageDialog() {
		TextView label = new TextView(this);
		label.setText(String.format(getResources().getString(R.string.vod_page), pageNumber));
		EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setOnEditorActionListener(new EditorActionListener(this));
		input.post(new FocusEditTextRunnable(this, input));
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		box.addView(label);
		box.addView(input);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(box).setPositiveButton(android.R.string.ok, new PageNumberListener(this, input)).setNegativeButton(R.string.cancel, null).create();
		// The key listener gets pageCount and the label, and the OK button reads the input.
		dialog.setOnKeyListener(new PageKeyListener(this, pageCount, label));
		dialog.show();
	}

	void showFilm(Video video) {
		// The config listener is handed to the details dialog so film data answers reach it;
		// attachService later makes the activity the listener again.
		VodDetailsDialog details = new VodDetailsDialog(this, this, video);
		details.setOnDismissListener(filmListener);
		details.show();
		details.showVideo(video);
		config.setListener(details);
		config.requestFilmData(video.getStatus(), 0);
	}

	static void playVideo(ChannelsActivity a, Video video, String code) {
		// Keeps the video and code for playFilm, which may have to ask for the code.
		a.pendingVideo = video;
		a.filmCode = code;
		a.config.requestFilmUrl(video.getStatus(), code);
	}

	void playFilm(String url) {
		// An empty URL, with no code yet and parental control on, means a code is needed, so it is
		// asked for through filmListener; otherwise the film plays in state 3.
		if (url.equals("") && filmCode.equals("") && config.isParentalEnabled()) {
			filmListener.askCode(pendingVideo);
			return;
		}
		playerState = 3;
		playUrl(url);
	}

	void toggleFilmFavorite(Video video) {
		// Flips the VOD favourite keyed by the video's status value and sends the update.
		boolean add = !TrackOverrides.getInstance().isFavorite(video.getStatus(), CategoryType.VOD);
		if (add)
			TrackOverrides.getInstance().addFavorite(video.getStatus(), CategoryType.VOD);
		else
			TrackOverrides.getInstance().removeFavorite(video.getStatus(), CategoryType.VOD);
		config.requestVodFavoriteUpdate(add);
	}

	boolean onGuideKey(int keyCode) {
		// Right on the guide opens the archive dates only for channels with an archive; page keys
		// open the page dialog only while the video grid is visible.
		if (epgList.isFocused() && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && epgChannel.isHasArchive()) {
			showDates();
			return true;
		}
		if (videoGrid.getVisibility() == View.VISIBLE && KeyCodeChecks.isPageKey(keyCode)) {
			showPageDialog();
			return true;
		}
		return false;
	}

	void onGuideAnswer(ChannelRepository answer) {
		// Second half of the dispatch in onItemActivated, with the same case numbers.
		switch (EnumOrdinalMaps.requestOrdinalMap[answer.getStatus().ordinal()]) {
			case 3:
			case 4:
				playArchive(answer.getStreamUrl());
				break;
			case 5:
				playFilm(answer.getServerAddress());
				break;
			case 11:
			case 12:
				showEpg(answer.getPrograms());
				break;
			case 13:
				showSearchResults(answer.getFavorites());
				break;
			case 14:
				showVodGroups(answer.getSections());
				break;
			case 16:
				showVideos(answer.getVideos(), answer.getPageCount());
				break;
			case 15:
				config.requestMoviesData(AppUtils.GROUP_VOD, 1);
				break;
			case 17:
				config.requestVodList(6008, pageNumber, "");
				break;
			case 18:
			case 19:
				// A favourites change reloads the current page only while the favourites group is
				// shown.
				if (vodGroup == AppUtils.VOD_FAVORITES)
					loadPage(this, pageNumber);
				break;
			default:
				break;
		}
	}

	void showSearchResults(ArrayList<Channel> hits) {
		// Replaces the list contents without changing viewMode.
		channelAdapter.setChannels(hits);
		channelAdapter.notifyDataSetChanged();
	}

	void showRecentPrograms() {
		// Lists the archive history in place of channels.
		channelAdapter.setBroadcasts(recentPrograms);
		channelAdapter.notifyDataSetChanged();
	}
}
