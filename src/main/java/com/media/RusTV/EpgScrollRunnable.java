/*
 * Posts a HolderFocusRunnable wrapping this object to the handler, moving the follow-up for the
 * EPGListView onto the handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class EpgScrollRunnable implements Runnable {
   final Handler handler;
   final EPGListView listView;

   EpgScrollRunnable(EPGListView listView, Handler handler) {
      this.listView = listView;
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.post(new HolderFocusRunnable(this));
   }
}
