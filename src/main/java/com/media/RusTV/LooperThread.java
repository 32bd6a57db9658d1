/*
 * A Runnable that prepares a Looper on the thread running it and loops there. The quit call after
 * loop() runs only once looping has ended.
 */
package com.media.RusTV;

import android.os.Looper;

class LooperThread implements Runnable{

	private Looper looper;

	final LoginActivity owner;
    
    LooperThread(LoginActivity activity){
    	this.owner = activity;
    }

	@Override
	public void run() {
		Looper.prepare() ;

		looper = Looper.myLooper() ;
		Looper.loop() ;  
		looper.quit(); 
	}
}
