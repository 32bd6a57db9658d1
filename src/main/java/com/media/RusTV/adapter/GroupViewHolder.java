/*
 * Holds a group row's views; VodGroupAdapter fills only titleView.
 */
package com.media.RusTV.adapter;

import android.view.View;
import android.widget.TextView;

public class GroupViewHolder {
    public View rootView;
    public TextView titleView;
}
