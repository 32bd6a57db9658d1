package com.media.RusTV.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoItemHolder {
	public View container;
	public ImageView cover;
	public ProgressBar progressBar;
	public ImageView badge;
	public TextView title;
	public TextView genre;
	public TextView duration;
	public View overlay;
}
