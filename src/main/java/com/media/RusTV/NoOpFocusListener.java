/*
 * Focus-change listener that does nothing on any focus gain or loss. It keeps the activity it was
 * created with.
 */
package com.media.RusTV;

import android.view.View;

class NoOpFocusListener implements View.OnFocusChangeListener {
    final ChannelsActivity activity;
    
    NoOpFocusListener(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // NoOp
    }
}
