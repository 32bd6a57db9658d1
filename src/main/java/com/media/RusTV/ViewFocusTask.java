/*
 * Runnable that requests focus for the view held by its VodFocusPoster.
 */
package com.media.RusTV;

class ViewFocusTask implements Runnable {
    final VodFocusPoster poster;    
    
	ViewFocusTask(VodFocusPoster poster) {	
        this.poster = poster;
    }
		  
	@Override
	public void run() {
	    this.poster.view.requestFocus();
	}    
}
