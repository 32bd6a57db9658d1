package com.media.RusTV;

class ViewFocusTask implements Runnable {
    final VodFocusPoster poster;    
    
	ViewFocusTask(VodFocusPoster posterImage) {	
        this.poster = posterImage;
    }
		  
	@Override
	public void run() {
	    this.poster.view.requestFocus();
	}    
}
