/*
 * Handler callback for the channels activity that handles only message code 1 and returns false
 * for every other code so that the handler can process them.
 */
package com.media.RusTV;

import android.os.Handler;
import android.os.Message;

class ChannelsMessageHandler implements Handler.Callback {
    final ChannelsActivity activity;

    ChannelsMessageHandler(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 clears the refreshing flag, reschedules any pending refresh one second
                // later, resets the request time and retry count, and then rebuilds the list.
                ChannelsActivity.setRefreshing(activity, false);
                if (ChannelsActivity.getPendingRefresh(activity) != null) {
                    ChannelsActivity.getUiHandler(activity).postDelayed(ChannelsActivity.getPendingRefresh(activity), 1000L);
                }

                // Writes the current page index back through its setter, leaving its value
                // unchanged.
                ChannelsActivity.setPageIndex(activity, ChannelsActivity.getPageIndex(activity));
                ChannelsActivity.setLastRequestTime(activity, 0L);
                ChannelsActivity.setRetryCount(activity, 0);
                ChannelsActivity.refreshList(activity);
                return true;
        }
        return false;
    }
}
