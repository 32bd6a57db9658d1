/*
 * Runnable that hands its work to the stored Handler: each run posts a new FocusTask built around
 * this object, so that task runs on the Handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class ArchivePostRunnable implements Runnable {
    final DayInArchiveListView archiveView;
    final Handler handler;
    
    ArchivePostRunnable(DayInArchiveListView archiveView, Handler handler) {
        this.archiveView = archiveView;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        this.handler.post(new FocusTask(this));
    }
}
