/*
 * Key handler for the groups list that acts only on key-down and never consumes the event. Right
 * closes the dialog with no selection. Left or Menu closes it with the main-menu state and busy
 * set. Enter or centre keeps the groups state and records the highlighted category.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.View;

import com.media.RusTV.service.ChannelCategory;

class GroupsKeyListener implements View.OnKeyListener {
	final GroupsDialog dialog;

	GroupsKeyListener(GroupsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		int flag = ChannelsActivity.controlFlag;

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// each case runs on into the next one only while the control flag is set
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				GroupsDialog.setSelected(dialog, null);
				dialog.busy = false;
				dialog.cancel();

				if (flag == 0)
					return false;
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_MENU:
				GroupsDialog.setState(dialog, BrowseMode.eShowMainMenu);
				GroupsDialog.setSelected(dialog, null);
				dialog.busy = true;
				dialog.cancel();
				if (flag == 0)
					return false;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				GroupsDialog.setState(dialog, BrowseMode.eGroups);

				ChannelCategory selected = (ChannelCategory) GroupsDialog.getListView(dialog).getSelectedItem();
				// A null highlighted item leaves any earlier selection in place.
				if (selected != null)
					GroupsDialog.setSelected(dialog, selected);
			}
		}

		return false;
	}
}
