/*
 * Checked-change listener that ignores every change. It keeps the activity it was created with,
 * but onCheckedChanged does nothing.
 */
package com.media.RusTV;

import android.widget.CompoundButton;

class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelsActivity activity;
    
    NoOpCheckedListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // NoOp
    }
}
