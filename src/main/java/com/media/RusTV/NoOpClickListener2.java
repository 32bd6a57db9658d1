/*
 * Click listener holding the channels activity that ignores every click.
 */
package com.media.RusTV;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

    final ChannelsActivity activity;

    NoOpClickListener2(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
