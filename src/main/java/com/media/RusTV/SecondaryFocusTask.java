/*
 * Runnable that gives focus to the activity's video grid, reaching the activity through the
 * PageLoadTask it holds.
 */
package com.media.RusTV;

class SecondaryFocusTask implements Runnable {
    final PageLoadTask task;
    
    SecondaryFocusTask(PageLoadTask task) {
        this.task = task;
    }
    
    @Override
    public void run() {
        ChannelsActivity.getVideoGrid(this.task.activity).requestFocus();
    }
}
