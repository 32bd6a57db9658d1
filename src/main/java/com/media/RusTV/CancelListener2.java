/*
 * Reacts when the main menu dialog is cancelled: if the dialog reports that an action was taken,
 * the chosen menu item is mapped through a lookup table to a case number and the matching activity
 * operation runs. The operations are stopping playback and returning to TV mode, opening VOD,
 * settings, font size or aspect dialogs, an exit confirmation, context settings, toggling a
 * favourite, or audio track selection. Dialog state is read through the activity's static
 * accessors.
 */
package com.media.RusTV;

import android.content.DialogInterface;

import com.media.RusTV.service.Channel;

class CancelListener2 implements DialogInterface.OnCancelListener {
	final ChannelsActivity activity;

	CancelListener2(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		int flag = ChannelsActivity.controlFlag;

		// A cancel with no chosen item, such as a back key press, does nothing.
		if (ChannelsActivity.getMenuDialog(activity).isActionTaken()) {
			// each case runs on into the next one only while the control flag is set
			switch (EnumOrdinalMaps.viewOrdinalMap[ChannelsActivity.getMenuDialog(activity).getMenuItem().ordinal()]) {
			case 1:
				// Only when playerState is 3 is the player stopped and TV mode restored; any other
				// state returns here.
				if (activity.playerState != 3)
					return;
				ChannelsActivity.stopPlayer(activity);
				activity.switchMode(AppUtils.MODE_TV);
				if (flag == 0)
					return;
			case 2:
				ChannelsActivity.showVod(activity);
				if (flag == 0)
					return;
			case 3:
				ChannelsActivity.showSettings(activity);
				if (flag == 0)
					return;
			case 4:
				ChannelsActivity.showFontSizeDialog(activity);
				if (flag == 0)
					return;
			case 5:
				ChannelsActivity.showAspectDialog(activity);
				if (flag == 0)
					return;
			case 6:
				new OwnerActionDialog(this, activity, R.string.exit).show();
				if (flag == 0)
					return;
			case 7:
				new ContextSettingsView(this, activity).show();
				if (flag == 0)
					return;
			case 8:
				// Favourite toggling applies only while the channel list has focus, and a null
				// selected item is skipped.
				if (!ChannelsActivity.getChannelList(activity).isFocused())
					return;

				final Channel channel = (Channel) ChannelsActivity.getChannelList(activity).getSelectedItem();

				if (channel != null) {
					ChannelsActivity.toggleFavorite(activity, channel);
				}

				if (flag == 0)
					return;
			case 9:
				activity.AudiotrackSelect(null);
			}
		}
	}
}
