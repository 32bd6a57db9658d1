/*
 * Main menu dialog: onCreate inflates the menu layout and binds each button to its own listener,
 * then applyLayout sets button visibility and width. The shown aspect-ratio and settings listeners
 * record a MenuItem through setMenuItem and set actionTaken before cancelling, and callers read
 * the outcome through getMenuItem and isActionTaken. Favorites and audio-track buttons depend on
 * the constructor flags or showWithOptions plus the shared ChannelsActivity.stateCounter, and the
 * VOD button is hidden whenever AppConfig reports VOD disabled. applyLayout also starts a thread
 * that posts follow-up focus work back to the dialog's thread.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class MenuDialog extends AlertDialog {
	/**
	 * System-service name passed to getSystemService in onCreate to get the LayoutInflater;
	 * decoded once at class load.
	 */
	private static final String serviceName;
	private boolean favoritesVisible;
	private boolean audioVisible;
	private Button vodButton;
	private Button exitButton;
	private Button aspectRatioButton;
	private Button tvButton;
	private Button settingsButton;
	private Button informationButton;
	private Button fontSizeButton;
	private Button favoritesButton;
	private Button audioTrackButton;
	/**
	 * Package-visible so listeners can set it directly; reset to false in onCreate and
	 * applyLayout, so it reflects only a choice made since the last layout.
	 */
	boolean actionTaken = false;
	private Context context;
	/**
	 * Current choice; starts as eTV and is replaced by listeners through setMenuItem.
	 */
	private MenuItem menuItem;
	/**
	 * Null with the theme constructor, in which case applyLayout skips the width adjustment.
	 */
	private ChannelsActivity activity;
	static {
		serviceName = decodeString(prepareChars(""));
	}

	/**
	 * Decodes in place by XORing each char with the key entry at its index modulo 5, so the key
	 * repeats every five chars; the result is interned.
	 */
	private static String decodeString(char[] cipherText) {
		final char[] xorKey = {14, 123, 120, 68, 1};

		int textLength;
		int i = 0;
		for (textLength = cipherText.length; textLength > i; i++) {
			char keyChar = 14;
			switch (i % 5) {
				case 0:
					keyChar = xorKey[0];
					break;
				case 1:
					keyChar = xorKey[1];
					break;
				case 2:
					keyChar = xorKey[2];
					break;
				case 3:
					keyChar = xorKey[3];
					break;
				case 4:
					keyChar = xorKey[4];
					break;
			}
			cipherText[i] = (char) (cipherText[i] ^ keyChar);
		}

		char[] resultChars = cipherText;
		return new String(resultChars).intern();
	}

	/**
	 * A one-char input is XORed once more with a fixed value; longer inputs pass through
	 * unchanged.
	 */
	private static char[] prepareChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length == 1) {
			int xorVal = 1;
			chars[0] = (char) (chars[0] ^ xorVal);
		}
		return chars;
	}

	/**
	 * Casts the context to ChannelsActivity, so any other Context throws ClassCastException;
	 * favorites and audio start hidden and activity stays null.
	 */
	public MenuDialog(Context context, int theme) {
		super(context, theme);
		this.context = (ChannelsActivity) context;
		this.menuItem = MenuItem.eTV;
		this.activity = null;
		this.favoritesVisible = false;
		this.audioVisible = false;
	}

	/**
	 * Keeps the activity so applyLayout can size the window from its display, and takes the
	 * initial favorites and audio flags.
	 */
	public MenuDialog(Context context, ChannelsActivity activity,
			boolean showFavorites, boolean showAudio) {
		super(context);
		this.context = context;
		this.menuItem = MenuItem.eTV;
		this.activity = activity;
		this.favoritesVisible = showFavorites;
		this.audioVisible = showAudio;
	}

	static Button getTvButton(MenuDialog dialog) {
		return dialog.tvButton;
	}

	/**
	 * Static setter used by the button listeners; returns the item it stored.
	 */
	static MenuItem setMenuItem(MenuDialog dialog, MenuItem item) {
		dialog.menuItem = item;
		return item;
	}

	/**
	 * Each optional button is shown when its flag is true or stateCounter is non-zero. Example:
	 * favoritesVisible false with stateCounter 0 leaves favorites GONE, with stateCounter 1 it
	 * becomes VISIBLE. The buttons are bound in onCreate, so this must run after it.
	 */
	private void updateButtonVisibility() {
		int flag = ChannelsActivity.stateCounter;
		if (!favoritesVisible) {
			favoritesButton.setVisibility(View.GONE);
			if (flag != 0) {
				favoritesButton.setVisibility(View.VISIBLE);
			}
		} else {
			favoritesButton.setVisibility(View.VISIBLE);
		}

		if (!audioVisible) {
			audioTrackButton.setVisibility(View.GONE);
			// The early return keeps the audio button GONE; every other path reaches the VISIBLE
			// line.
			if (flag == 0) {
				return;
			}
		}
		audioTrackButton.setVisibility(View.VISIBLE);
	}

	private void applyLayout(boolean favoritesVisible, boolean audioVisible) {
		this.favoritesVisible = favoritesVisible;
		this.audioVisible = audioVisible;
		this.updateButtonVisibility();
		
		if (this.activity != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			WindowManager.LayoutParams params = getWindow().getAttributes();
			// Width is 80% of the display width, truncated; a 1920-pixel display gives 1536.
			params.width = (int) (metrics.widthPixels * 0.8);
			getWindow().setAttributes(params);
		}

		// Checked again because showWithOptions can run after onCreate; this only ever hides the
		// button.
		if (!com.media.RusTV.service.AppConfig.getInstance().isVodEnabled()) {
			vodButton.setVisibility(View.GONE);
		}

		actionTaken = false;
		// new Handler() binds to the calling thread's Looper, so this must be called on a looper
		// thread such as the UI thread; the worker posts its follow-up back there.
		new Thread(new DialogShowRunnable(this, new Handler())).start();
	}
	
	/**
	 * Reapplies layout with new flags; calling it before onCreate would reach the unbound button
	 * fields.
	 */
	public void showWithOptions(boolean favoritesVisible, boolean audioVisible) {
		this.applyLayout(favoritesVisible, audioVisible);
	}

	public boolean isActionTaken() {
		return actionTaken;
	}

	public MenuItem getMenuItem() {
		return this.menuItem;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before the layout work so the increment at the end builds on the value seen at
		// creation.
		int flag = ChannelsActivity.stateCounter;

		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(serviceName);
		View popupView = inflater.inflate(R.layout.menu_dialog, null);
		// setView and requestWindowFeature must precede super.onCreate, which installs the dialog
		// content; a window feature requested after that throws.
		this.setView(popupView);

		actionTaken = false;
		this.setCancelable(true);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
				
		// findViewById finds the buttons only after super.onCreate has installed the view.
		tvButton = (Button) this.findViewById(R.id.tv);
		// TV starts selected, matching the default menuItem of eTV.
		tvButton.setSelected(true);
		tvButton.setOnClickListener(new TvClickListener(this));
		vodButton = (Button) this.findViewById(R.id.vod);
		vodButton.setOnClickListener(new DialogCancelListener(this));

		if (!com.media.RusTV.service.AppConfig.getInstance().isVodEnabled()) {
			vodButton.setVisibility(View.GONE);
		}

		aspectRatioButton = (Button) this.findViewById(R.id.aspect_ratio);
		aspectRatioButton.setOnClickListener(new AspectRatioClickListener(this));
		settingsButton = (Button) this.findViewById(R.id.settings);
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		this.fontSizeButton = (Button) this.findViewById(R.id.font_size);
		this.fontSizeButton.setOnClickListener(new FontSizeClickListener(this));
		exitButton = (Button) this.findViewById(R.id.exit);
		exitButton.setOnClickListener(new ExitClickListener(this));
		informationButton = (Button) this.findViewById(R.id.information);
		informationButton.setOnClickListener(new DialogCancelClickListener(this));
		this.favoritesButton = (Button) this.findViewById(R.id.favorites);
		this.favoritesButton.setOnClickListener(new FavoritesClickListener(this));
		this.audioTrackButton = (Button) this.findViewById(R.id.audio_track);
		this.audioTrackButton.setOnClickListener(new AudioTrackClickListener(this));

		// Applies the constructor flags now that the buttons exist, setting visibility, width and
		// the VOD rule.
		applyLayout(favoritesVisible, audioVisible);
		
		// With the build flag on, each creation bumps the shared counter, which makes the
		// favorites and audio buttons visible in later layouts whatever their flags.
		if (BuildFlags.toggleFlag) {
			ChannelsActivity.stateCounter = flag + 1;
		}
	}
}
