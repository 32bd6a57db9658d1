package com.media.RusTV;

public final class ViewIds{
		
	public static final int 	SCROLL = R.id.scroll;
	public static final int 	ARCHIVE_SCREEN_CONTAINER = R.id.archive_screen_container;
	public static final int 	GRID_VIEW = R.id.grid_view;
	public static final int 	VOLUME_SEEK_BAR = R.id.volume_seek_bar;
	public static final int 	LOGO_IMAGE = R.id.logo_image;
	public static final int 	WALLET_TEXT = R.id.wallet_text;
	public static final int 	RADIO_INFO_LAYOUT = R.id.radio_info_layout;
	public static final int 	BRIGHTNESS_SEEK_BAR = R.id.brightness_seek_bar;
	public static final int 	CLOCK_DATE = R.id.clock_date;
	public static final int 	MAIL = R.id.mail;
	public static final int 	SEARCH_BOX = R.id.search_box;
	public static final int 	ARCHIVE_PROGRESS_TIME_TEXT = R.id.archive_progress_time_text;
	public static final int 	VOD_GROUP_LIST = R.id.vod_group_list;
	public static final int 	GESTURE_OVERLAY = R.id.gesture_overlay;
	public static final int 	STATUS_BAR = R.id.status_bar;
	public static final int 	ARCHIVE_DURATION_TEXT = R.id.archive_duration_text;
	public static final int 	ARCHIVE_PROGRESS_BAR = R.id.archive_progress_bar;
	public static final int 	VITAMIO_ERROR = R.id.vitamio_error;
	public static final int 	ARCHIVE_DIALOG = R.id.archive_dialog;
	public static final int 	VITAMIO_INFO = R.id.vitamio_info;
	public static final int 	RADIO_NAME_TEXT = R.id.radio_name_text;
	public static final int 	ARCHIVE_STATUS_TEXT = R.id.archive_status_text;
	public static final int 	GROUP_LIST = R.id.group_list;
	public static final int 	MAIN_EDIT_PASSWORD = R.id.main_edit_password;
	public static final int 	VOD_CONTROLS_LAYOUT = R.id.vod_controls_layout;
	public static final int 	INFO_BOX = R.id.info_box;
	public static final int 	PLAYER_DATE_TEXT = R.id.player_date_text;
	public static final int 	CHANNEL_LIST = R.id.channel_list;
	public static final int 	CHANNEL_STATUS = R.id.channel_status;
	public static final int 	CHANNEL_NAME_TEXT = R.id.channel_name_text;
	public static final int 	ARCHIVE_MENU_TEXT = R.id.archive_menu_text;
	public static final int 	PARENTAL_BUTTON = R.id.parental_button;
	public static final int 	PLAYER_PANEL = R.id.player_panel;
	public static final int 	TITLE_PANEL = R.id.title_panel;
	public static final int 	VOD_TIME_TEXT = R.id.vod_time_text;
	public static final int 	PLAYER = R.id.player;
	public static final int 	SCROLL_DOWN = R.id.scroll_down;
	public static final int 	MAIN_MAIL_BUTTON = R.id.main_mail_button;
	public static final int 	VOD_DURATION_TEXT = R.id.vod_duration_text;
	public static final int 	MAIN_LOGIN_BUTTON = R.id.main_login_button;
	public static final int 	MAIN_PASSWORD_TEXT = R.id.main_password_text;
	public static final int 	TABLE = R.id.table;
	public static final int 	MAIN_PASSWORD_EDIT = R.id.main_password_edit;
	public static final int 	PLAYER_NAME_TEXT = R.id.player_name_text;
	public static final int 	MAIN_MAIL_TEXT = R.id.main_mail_text;
	public static final int 	BRIGHTNESS_BUTTON = R.id.brightness_button;
	public static final int 	EPG_TEXT = R.id.epg_text;
	public static final int 	MAIN_LOGIN_TEXT = R.id.main_login_text;
	public static final int 	FETCH_INFO = R.id.fetch_info;
	public static final int 	VIDEO_GROUP = R.id.video_group;
	public static final int 	MAIN_LOGIN_EDIT = R.id.main_login_edit;
	public static final int 	VOLUME_BUTTON = R.id.volume_button;
	
	public static final int 	ARCHIVE_TIME_TEXT = R.id.archive_time_text;
	public static final int 	ARCHIVE_PROGRESS_LAYOUT = R.id.archive_progress_layout;
	
}
