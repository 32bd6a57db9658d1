/*
 * Key handler for a page-picker dialog. On key-up, Right and Left step the activity's page number
 * forward or back, wrapping between 1 and lastPage, and refresh the label. Enter or centre loads
 * the current page and dismisses the dialog.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

class PageKeyListener implements DialogInterface.OnKeyListener {
	final ChannelsActivity activity;
	final int lastPage;
	final TextView pageLabel;

	PageKeyListener(ChannelsActivity activity, int lastPage, TextView pageLabel) {
		this.activity = activity;
		this.lastPage = lastPage;
		this.pageLabel = pageLabel;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;

		if ((keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
				&& event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && ChannelsActivity.getPageNumber(activity) != -1) {
			boolean previous = keyCode != KeyEvent.KEYCODE_DPAD_RIGHT;
			if (!previous) {
				ChannelsActivity.incrementPage(activity);
				// Stepping past lastPage wraps to 1; for example, with lastPage 5, page 5 becomes
				// 6 and then 1. With the control flag set, previous becomes true, so the backward
				// step below also runs.
				if (ChannelsActivity.getPageNumber(activity) > lastPage) {
					ChannelsActivity.setPageNumber(activity, 1);
					previous = ChannelsActivity.controlFlag != 0;
				}
			}
			if (previous) {
				ChannelsActivity.decrementPage(activity);
				// Stepping below 1 wraps to lastPage; for example, page 1 becomes 0 and then
				// lastPage.
				if (ChannelsActivity.getPageNumber(activity) < 1) {
					ChannelsActivity.setPageNumber(activity, lastPage);
				}
			}

			pageLabel.setText(String.format(activity.getResources().getString(R.string.vod_page), ChannelsActivity.getPageNumber(activity)));
		}

		if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				&& event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
			handled = true;
			ChannelsActivity.loadPage(activity, ChannelsActivity.getPageNumber(activity));
			dialog.dismiss();
		}

		// Only Enter or centre is consumed; the arrow keys return false.
		return handled;
	}
}
