/*
 * Click listener that keeps a reference to the channels activity but ignores every click it
 * receives.
 */
package com.media.RusTV;

import android.view.View;

/**
 * Слушатель-заглушка нажатия.
 */
class ActivityNoOpClickListener implements View.OnClickListener {

    final ChannelsActivity activity;

    ActivityNoOpClickListener(ChannelsActivity activity) {
        this.activity = activity;
    }

    /**
     * Метод, который не делает ничего
     */
    @Override
    public void onClick(View view) {
    }
}
