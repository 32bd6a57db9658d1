/*
 * Holds the views of one video row, from container and cover through channel text and favorite
 * marker.
 */
package com.media.RusTV.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoItemHolder {
	public View container;
	public ImageView cover;
	public ProgressBar progressBar;
	public ImageView audioTracks;
	public TextView separator;
	public TextView description;
	public TextView channel;
	public View favorite;
}
