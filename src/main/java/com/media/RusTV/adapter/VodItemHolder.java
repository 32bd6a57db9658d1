package com.media.RusTV.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the container, cover, title and genre views of one grid cell.
 */
public class VodItemHolder {
	public View container;
	public ImageView cover;
	public TextView title;
	public TextView genre;
}
