/*
 * A Runnable for XmlFetchThread that calls its activity's autoLogin() when run.
 */
package com.media.RusTV;

class LoginFailedRunnable implements Runnable{
	final XmlFetchThread owner;
    
    LoginFailedRunnable(XmlFetchThread owner){
    	this.owner = owner;
    }
    
    @Override
	public void run() {
    	owner.activity.autoLogin();
	}

}
