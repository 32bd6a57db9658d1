/*
 * Holds a row's root view together with its title and subtitle views.
 */
package com.media.RusTV.adapter;

import android.view.View;
import android.widget.TextView;

public class RowViewHolder {
    public View rootView;
    public TextView titleView;
    public TextView subtitleView;
}
