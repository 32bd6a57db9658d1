/*
 * VODPageListView starts this on a background thread after the selection wraps to the last row.
 * Its run posts a FocusRunnable wrapping this object back to the handler created on the
 * key-handling thread.
 */
package com.media.RusTV;

import android.os.Handler;

class PageListScrollRunnable implements Runnable {
   final VODPageListView listView;
   final Handler handler;

   PageListScrollRunnable(VODPageListView listView, Handler handler) {
      this.listView = listView;
      this.handler = handler;
   }

   @Override
   public void run() {
      this.handler.post(new FocusRunnable(this));
   }
}
