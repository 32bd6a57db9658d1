/*
 * Public-field holder for a row's title TextView and its root View.
 */
package com.media.RusTV.adapter;

import android.view.View;
import android.widget.TextView;

public class LabelViewHolder {
    public TextView titleView;
    public View itemView;
}
