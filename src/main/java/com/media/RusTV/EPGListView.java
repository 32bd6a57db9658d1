/*
 * Programme guide list that pages through EPG data with the D-pad and draws a centred status text
 * while loading or when empty. Up on the first row sets SCROLL_TO_LAST and asks the activity for
 * the previous page; down on the last row sets SCROLL_TO_FIRST and asks for the next page.
 * scrollToTime sets SCROLL_TO_FIRST and loads by time. applyScrollMode uses up that pending mode,
 * resets it to SCROLL_TO_CURRENT and places the selection in the current adapter contents.
 * setLoading switches the loading text, and focusLocked can stop focus from being cleared.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class EPGListView extends ListView {
    /**
     * Parsed by Color.parseColor in initView; a value it cannot parse throws
     * IllegalArgumentException when the view is built.
     */
    private static final String textColor=decodeString(toChars(""));
    private boolean loading;
    private Paint textPaint;
    private boolean focusLocked;
    /**
     * Pending scroll target, set before an EPG load and used up by applyScrollMode.
     */
    private ScrollMode scrollMode;
    private ChannelsActivity activity;

    public EPGListView(Context context) {
        super(context);
        initView(context);
    }

    public EPGListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EPGListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    private void initView(Context context) {
        this.textPaint=new Paint();
        this.textPaint.setColor(Color.parseColor(textColor));
        // Text size is the loading_size dimension in pixels.
        this.textPaint.setTextSize(this.getResources().getDimensionPixelSize(R.dimen.loading_size));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.loading=false;
        this.scrollMode=ScrollMode.SCROLL_TO_CURRENT;
        // Needs a ChannelsActivity context, or the cast throws ClassCastException.
        this.activity=(ChannelsActivity)context;
        this.focusLocked=false;
    }

    public void applyScrollMode() {
        // The mode is copied and reset first so each request is applied once; later calls with no
        // new request scroll to the current program.
        ScrollMode scrollModeLocal = this.scrollMode;
        this.scrollMode=ScrollMode.SCROLL_TO_CURRENT;
        int flag = ChannelsActivity.flowState;
        switch(scrollModeLocal){
            case SCROLL_TO_CURRENT:
                 this.activity.scrollToCurrentProgram();
                // With flowState 0 it stops after scrolling to the current program; otherwise it
                // falls through each case below and ends on the last row.
                if(flag!=0){}else{break;}
            case SCROLL_TO_FIRST:
                this.setItemChecked(0, true);
                this.setSelection(0);
                // Starts whenever an adapter is set, even one with no items.
                if(this.getAdapter() != null) {
                    Handler h = new Handler();
                    new Thread(new EpgPostRunnable(this, h)).start();
                }
                if(flag!=0){}else{break;}
            case SCROLL_TO_LAST:
                    int last=0;
                    // With an empty list last stays 0.
                    if((this.getCount()-1)>=0){
                        last=this.getCount()-1;
                    }
                    this.setItemChecked(last, true);
                    this.setSelection(last);
                    // Unlike the first-row case, this runnable needs at least one item.
                    if((this.getAdapter() != null) && (this.getAdapter().getCount() > 0)){
                        Handler h=new Handler();
                        new Thread(new EpgScrollRunnable(this,h)).start();
                    }
                break;
        }
    }// applyscrollmode

    public void scrollToTime(long time) {
        // The selection moves to the first row only when applyScrollMode runs later.
        this.scrollMode=ScrollMode.SCROLL_TO_FIRST;
        this.activity.loadEpg(time);
    }
    public void setLoading(boolean loading){
        this.loading=loading;
        // invalidate makes dispatchDraw run again so the message appears or goes away.
        this.invalidate();
    }
    public void setFocusLocked(boolean locked){
        this.focusLocked=locked;
    }
    public void clearChildFocus(View child){
        super.clearChildFocus(child);
    }
    public void clearFocus(){
        if(!this.focusLocked){
            super.clearFocus();
        }
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children. The loading text wins over the empty text. With CENTER
        // alignment x is the text's middle and y its baseline; for example, a 400x300 view draws
        // at (200,150).
        if(this.loading||(this.getAdapter()==null)||(this.getAdapter().getCount()==0)){
        canvas.drawText(this.loading?this.activity.getResources().getString(R.string.loading):this.activity.getResources().getString(R.string.epg_empty), this.getWidth() / 2, this.getHeight() / 2, this.textPaint);
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                // Same guards as the channel list: navigation on, activity not busy, view focused.
                if(this.activity.isNavigationEnabled() && !this.activity.isBusy() && this.isFocused()) {
                    int i=this.getSelectedItemPosition();
                    if(i==0){// up on the first program loads the previous page and scrolls to its end
                        // The mode is set before the load request so that a later applyScrollMode
                        // selects the new page's last row.
                        this.scrollMode=ScrollMode.SCROLL_TO_LAST;
                        this.activity.loadPreviousEpg();
                        return true;
                    }
                    // With a nonzero flowState, up on any row other than the first falls into the
                    // down handling, which reads the selection again.
                    if(ChannelsActivity.flowState==0){
                        return super.onKeyDown(keyCode, event);
                    }
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                // falls through to the down key handling
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(this.activity.isNavigationEnabled() && !this.activity.isBusy() && this.isFocused()) {
                    int i=this.getSelectedItemPosition();
                    // With no selection or an empty list there is no paging, and ListView handles
                    // the key.
                    if(i!=INVALID_POSITION){
                        if(this.getCount()>0){
                            if(i==this.getCount()-1){// down on the last program loads the next page and scrolls to its start
                                this.scrollMode=ScrollMode.SCROLL_TO_FIRST;
                                this.activity.loadNextEpg();
                                return true;
                            }
                        }
                    }
                }
                // Moves that do not page go to ListView.
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }// onkeydown

    /**
     * XORs each char in place with one of five fixed keys by index mod 5 and returns the interned
     * string.
     */
    private static String decodeString(char[] array) {
        for (int loc = 0; array.length > loc; loc++) {
            int a;
            switch (loc % 5) {
                case 0:
                    a = 67;
                    break;
                case 1:
                    a = 111;
                    break;
                case 2:
                    a = 51;
                    break;
                case 3:
                    a = 24;
                    break;
                default:
                    a = 78;
            }
            array[loc] =(char) (array[loc]^a);
        }
        return new String(array).intern();
    }

    /**
     * Returns the string's chars; only a one-char input gets an extra XOR.
     */
    private static char[] toChars(String array) {
        char[] c=array.toCharArray();
        if (c.length == 1) {
            c[0] ^= 0x4e;
        }
        return c;
    }

}
