/*
 * A focus listener that applies the given radio button's id as the aspect ratio dialog's selection
 * on every focus change, whether focus was gained or lost.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.RadioButton;

class RadioFocusListener implements View.OnFocusChangeListener{
	
	final AspectRatioDialog holder;
	final RadioButton button;

	RadioFocusListener(AspectRatioDialog holder, RadioButton button){
		this.holder = holder;
		this.button = button;
	}
	
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AspectRatioDialog.applySelection(holder, button.getId());
    }
}
