/*
 * Item-click handler for the date list that scrolls the EPG list to the start time of the tapped
 * date.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

class DateItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelsActivity activity;

    DateItemClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the item that is already selected does nothing; otherwise the adapter item must
        // be a Date, and its millisecond time drives the scroll.
        if (ChannelsActivity.getDateList(this.activity).getSelectedItemPosition() != position) {
            Date date = (Date)ChannelsActivity.getDateList(this.activity).getAdapter().getItem(position);
            long timeInMillis = date.getTime();
            ChannelsActivity.getEpgList(this.activity).scrollToTime(timeInMillis);
        }
    }
}
