/*
 * Turns a list selection into a group change on the channels activity unless the activity's
 * ignore-selection flag is set. A set flag makes one event skip the group change, and that event
 * clears the flag.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.IdNamePair;

/**
 * Слушатель события выбора элемента списка.
 */
public class ChannelItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final ChannelsActivity activity;
    private ChannelsActivity channelsActivity;
    private AppConfig config;

    public ChannelItemSelectedListener(ChannelsActivity activity, ChannelsActivity channelsActivity, AppConfig config) {
        this.activity = activity;
        this.channelsActivity = channelsActivity;
        this.config = config;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // While the flag is set, the event only falls through to the reset below, so exactly that
        // selection is skipped.
        if (!ChannelsActivity.isIgnoringSelection(activity)) {
            IdNamePair group = (IdNamePair) parent.getItemAtPosition(position);
            // A null item or a locked group leaves the current group unchanged.
            if (group != null && !ChannelsActivity.isGroupLocked(activity)) {
                ChannelsActivity.selectGroup(activity, group.getId());
            }
            // With flowFlag zero the method returns here; the flag is already false on this path,
            // so the reset below would change nothing.
            if (ChannelsActivity.flowFlag == 0) {
                return;
            }
        }
        ChannelsActivity.setIgnoringSelection(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
