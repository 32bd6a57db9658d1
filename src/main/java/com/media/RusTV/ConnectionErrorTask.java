/*
 * Reacts to a failed fetch by XmlFetchThread. With no network it shows a long connection-error
 * toast and stops. With a network present it retries through the activity's autoLogin.
 */
package com.media.RusTV;

import android.widget.Toast;

class ConnectionErrorTask implements Runnable{
	final XmlFetchThread owner;
    
    ConnectionErrorTask(XmlFetchThread owner){
    	this.owner = owner;
    }
    
    @Override
	public void run() {
    	if(!AppUtils.isNetworkConnected(owner.activity)){
            Toast.makeText(
            		owner.activity, 
            		owner.activity.getResources().getString(R.string.connection_error), 
            		Toast.LENGTH_LONG
            		).show();
            return;
        }
    	
    	owner.activity.autoLogin();
	}

}
