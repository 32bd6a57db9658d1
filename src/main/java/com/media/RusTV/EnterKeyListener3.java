/*
 * Key listener that acts only when Enter is released and not canceled. It parses the channel
 * number from the dialog, passes it to onChannelNumberEntered and consumes the event; other keys
 * and key-down events return false.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener3 implements View.OnKeyListener {

    final ChannelNumberDialog dialog;

    EnterKeyListener3(ChannelNumberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP || event.isCanceled()) {
            return false;
        }
        
        long chNumber = this.dialog.parseChannelNumber();
        this.dialog.onChannelNumberEntered(chNumber);
        
        return true;
    }

}
