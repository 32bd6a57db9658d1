/*
 * A Runnable that moves focus to the given EditText; the SearchPanel holder is stored but not read
 * here.
 */
package com.media.RusTV;

import android.widget.EditText;

class InputFocusTask implements Runnable{
	
	final SearchPanel holder;
	final EditText input;
	
	InputFocusTask(SearchPanel holder, EditText input){
		this.holder = holder;
		this.input = input;
	}

	@Override
	public void run() {
		input.requestFocus();
	}
	
}
