/*
 * Caches the name and image views of one play_simple_item row.
 */
package com.media.RusTV.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PlayItemHolder {
	public TextView name;
	public ImageView image;
}
