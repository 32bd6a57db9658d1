/*
 * Runnable that applies the aspect ratio stored on a DismissTimerTask to its activity, passing
 * true as the last flag.
 */
package com.media.RusTV;

class ShowItemTask implements Runnable {

    final DismissTimerTask task;

    ShowItemTask(DismissTimerTask timerTask) {
        this.task = timerTask;
    }

    @Override
    public void run() {
        ChannelsActivity.applyAspectRatio(this.task.holder.activity, this.task.aspect, true);
    }
}
