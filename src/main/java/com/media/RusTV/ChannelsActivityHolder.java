/*
 * Handles taps, long presses and dialog dismissal for the film grid of ChannelsActivity, and shows
 * the parental-code dialog. Every grid item is a Video, and two kinds of Video are page markers:
 * they move to the neighbouring page instead of opening a film. A long press toggles a film's
 * favourite state. A dismissed VodDetailsDialog plays its video only when it reports a change.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.service.Video;

class ChannelsActivityHolder implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, DialogInterface.OnDismissListener {
	final ChannelsActivity activity;

	ChannelsActivityHolder(ChannelsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Video video = (Video) parent.getItemAtPosition(position);
		if (video.isPreviousPage()) {
			// Example: on page 3 the previous-page marker loads page 3 - 1 = 2.
			ChannelsActivity.loadPage(activity, ChannelsActivity.getPageNumber(activity) - 1);
			return;
		}
		if (video.isNextPage()) {
			ChannelsActivity.loadPage(activity, ChannelsActivity.getPageNumber(activity) + 1);
			return;
		}
		activity.showFilm(video);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Video video = (Video) parent.getItemAtPosition(position);
		// Returning false for a marker leaves the long press unconsumed.
		if (video.isPreviousPage() || video.isNextPage())
			return false;
		activity.toggleFilmFavorite(video);
		return true;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		VodDetailsDialog details = (VodDetailsDialog) dialog;
		// The config listener is pointed back at the activity before playVideo sends its
		// film-address request.
		activity.config.setListener(activity);
		if (details.isChanged())
			ChannelsActivity.playVideo(activity, details.getVideo(), "");
		details.resetVideo(details.getVideo());
	}

	void askCode(Video video) {
		View view = activity.codeView();
		AlertDialog dialog = activity.codeDialog(view, new ParentalCodeListener(this, view, new StringBuffer(), video));
		// The dialog is shown through runOnUiThread, so askCode may be called from any thread.
		activity.runOnUiThread(new DialogShowTask(this, dialog));
	}
}
