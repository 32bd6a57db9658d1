/*
 * Runnable that, when run, posts a ListFocusTask2 to the given Handler, so that work runs later on
 * the handler's thread.
 */
package com.media.RusTV;

import android.os.Handler;

class HandlerPoster2 implements Runnable
{

    final VodDetailsDialog owner;
    final Handler handler;

    HandlerPoster2(VodDetailsDialog owner, Handler handler)
    {
        this.owner = owner;
        this.handler = handler;
    }

    public void run()
    {
        this.handler.post(new ListFocusTask2(this));
    }
}
