/*
 * Editor action handler that consumes an Enter key event arriving with IME_NULL by returning true.
 * Any other action returns false, so normal handling goes on, and nothing else is done.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EnterKeyEditorListener implements TextView.OnEditorActionListener {    
	final PasswordChangeDialog dialog;  
	
    EnterKeyEditorListener(PasswordChangeDialog dialog) {
        this.dialog = dialog;
    }
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
	    if (event != null && actionId == EditorInfo.IME_NULL) {
	    	if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
	    		return true;
	    	}
	    }

		return false;
	}
}
