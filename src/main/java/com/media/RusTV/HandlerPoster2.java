package com.media.RusTV;

import android.os.Handler;

class HandlerPoster2 implements Runnable
{

    final VodDetailsDialog owner;
    final Handler handler;

    HandlerPoster2(VodDetailsDialog paramVOD_PopupDialog, Handler paramHandler)
    {
        this.owner = paramVOD_PopupDialog;
        this.handler = paramHandler;
    }

    public void run()
    {
        this.handler.post(new ListFocusTask2(this));
    }
}
