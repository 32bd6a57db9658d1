/*
 * Broadcast receiver bound to a ChannelsActivity. Whenever it gets a broadcast, it checks the
 * network through NetworkContextWrapper; if none is available, it shows a long toast and finishes
 * the activity.
 */
package com.media.RusTV;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.media.RusTV.utils.NetworkContextWrapper;

class NetworkStateReceiver extends BroadcastReceiver{
    final ChannelsActivity activity;
    NetworkStateReceiver(ChannelsActivity activity) {
        this.activity=activity;
    }//constructor
    @Override
    public void onReceive(Context context, Intent intent) {
        // The activity is used as the context, not the one passed in, and the intent's contents
        // are never read.
        if (!NetworkContextWrapper.isNetworkAvailable(this.activity)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.internet_connection_lost), Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
    }// onReceive
}//NetworkStateReceiver
