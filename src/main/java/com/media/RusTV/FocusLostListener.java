/*
 * Focus listener that tells the channels activity its search field lost focus; gaining focus is
 * ignored.
 */
package com.media.RusTV;

import android.view.View;

class FocusLostListener implements View.OnFocusChangeListener {
    final ChannelsActivity activity;

    FocusLostListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            ChannelsActivity.onSearchFocusLost(activity);
        }
    }
}
