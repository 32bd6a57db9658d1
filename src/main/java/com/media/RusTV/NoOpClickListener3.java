/*
 * View click listener holding a ChannelsActivity; clicks arrive and nothing is done with them.
 */
package com.media.RusTV;

import android.view.View;

class NoOpClickListener3 implements View.OnClickListener {
    final ChannelsActivity activity;
    
    NoOpClickListener3(ChannelsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    }
}
