/*
 * Archive day list with wrap-around D-pad navigation. Up on the first item jumps to the last one,
 * and down on the last item jumps to the first; each wrap starts a helper runnable on a new thread
 * with a Handler from the calling thread. Other keys and moves that do not wrap go to ListView.
 * Unlike the channel and EPG lists, it does not ask the activity whether navigation is allowed or
 * busy.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class DayInArchiveListView extends ListView{
    /**
     * Set once by initContext from whichever constructor ran.
     */
    private Context context;
    private Paint paint;


    public DayInArchiveListView(Context context) {
        super(context);
        initContext(context);
    }

    public DayInArchiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public DayInArchiveListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }
    private void initContext(Context context) {
        this.context = context;
    }

    @Override
    public void clearChildFocus(View child){
        super.clearChildFocus(child);
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // flowState decides whether up on any row other than the first returns at once or falls
        // into the down case.
        int flag = ChannelsActivity.flowState;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                int selectedPos = this.getSelectedItemPosition();
                // Only index 0 wraps; with no selection (INVALID_POSITION) up goes on below.
                if (selectedPos == 0) {
                    // up on the first day wraps around to the last one
                    int last=0;
                    // With an empty list last stays 0.
                    if ((this.getCount() - 1) >= 0) {
                        last=this.getCount() - 1;
                    }
                    this.setItemChecked(last, true);
                    this.setSelection(last);
                    if (this.getAdapter() != null) {
                        // The helper thread only starts when the adapter has items.
                        if (this.getAdapter().getCount() > 0) {
                            Handler h=new Handler();
                            new Thread(new ArchiveListPostRunnable(this,h)).start();
                        }
                    }
                    return true;
                }
                // With flowState 0 ListView handles up; otherwise control falls into the down
                // case, which reads the selection again.
                if(flag!=0){}else {
                    return super.onKeyDown(keyCode, event);
                }
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                int selectedPos = this.getSelectedItemPosition();
                // With no selection or an empty list, ListView handles the key.
                if (selectedPos != INVALID_POSITION && this.getCount() > 0) {
                    if (selectedPos == this.getCount() - 1) {
                        // down on the last day wraps around to the first one
                        this.setItemChecked(0, true);
                        this.setSelection(0);
                        // The item count was already checked above, so only the adapter's presence
                        // is tested here.
                        if (this.getAdapter() != null) {
                            Handler h=new Handler();
                            new Thread(new ArchivePostRunnable(this,h)).start();
                        }
                        return true;
                    }else{
                        return super.onKeyDown(keyCode, event);
                    }
                }else{
                    return super.onKeyDown(keyCode, event);
                }
            }
        }
        // Every key other than up and down goes to ListView.
        return super.onKeyDown(keyCode, event);
    }
}
