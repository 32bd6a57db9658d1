/*
 * An editor-action listener that consumes only a raw Enter key press (IME_NULL with KEYCODE_ENTER)
 * and reports every other action as unhandled.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener{

	final ChannelsActivity activity;
	
	EditorActionListener(ChannelsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		// Check if this was the result of hitting the enter key
		if(event == null ){
			return false;
		}
		
		if(actionId == EditorInfo.IME_NULL && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
			return true;
		}
		
		return false;
	}

}
