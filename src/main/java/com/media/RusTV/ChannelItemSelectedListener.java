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
    private AppConfig channelSource;

    public ChannelItemSelectedListener(ChannelsActivity channelsActivity, ChannelsActivity activity1, AppConfig appconfig) {
        activity = channelsActivity;
        this.channelsActivity = activity1;
        channelSource = appconfig;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        if (!ChannelsActivity.isIgnoringSelection(activity)) {
            IdNamePair idnamepair = (IdNamePair) adapterview.getItemAtPosition(i);
            if (idnamepair != null && !ChannelsActivity.isGroupLocked(activity)) {
                ChannelsActivity.selectGroup(activity, idnamepair.getId());
            }
            if (ChannelsActivity.flowFlag == 0) {
                return;
            }
        }
        ChannelsActivity.setIgnoringSelection(activity, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview) {
    }
}
