/*
 * Picking a file in VodDetailsDialog makes it the dialog's video, marks the dialog changed and
 * closes it. The flag is set before dismiss() because dismissing runs the dialog's dismiss
 * listener, which may read it. A null item leaves the dialog open and unchanged.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.service.Video;

class VideoFileClickListener implements AdapterView.OnItemClickListener {
	final VodDetailsDialog dialog;

	VideoFileClickListener(VodDetailsDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Video video = (Video) parent.getItemAtPosition(position);
		if (video != null) {
			VodDetailsDialog.setVideo(dialog, video);
			dialog.changed = true;
			dialog.dismiss();
		}
	}
}
