/*
 * Channel list view that handles D-pad navigation. Up on the first row and down on the last row
 * wrap the selection around, and quick repeated presses in list mode 1 turn on the activity's fast
 * scrolling. Each counted repeat resets lastKeyTime and reschedules message 1 on a Handler backed
 * by ChannelSelectCallback; a slow press or a channel switch cancels that message. When the key is
 * released, the selected Channel is selected and played through the activity if
 * shouldSwitchChannel accepts it. The view needs a ChannelsActivity context, and focusLocked can
 * stop focus from being cleared.
 */
package com.media.RusTV;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.media.RusTV.service.Channel;

public class ChannelsListView extends ListView {
    /**
     * Time in milliseconds. Presses no further apart than this count as repeats, and it is also
     * the delay of the pending message 1.
     */
    private final static int keyRepeatDelay=600;
    /**
     * Cast from the constructor's Context, so inflating this view in any other Context type throws
     * ClassCastException.
     */
    private ChannelsActivity activity;
    private final int mode;
    private Handler selectHandler;
    /**
     * Time of the last counted press in milliseconds; 0 means no press sequence is running, and
     * the key handlers treat 0 as a repeat.
     */
    private long lastKeyTime;
    private boolean focusLocked;

    public ChannelsListView(Context context) {
        super(context);
        mode = 1;
        // The callback gets this view; all three constructors set up the same state.
        this.selectHandler = new Handler(new ChannelSelectCallback(this));
        this.activity=(ChannelsActivity)context;
        this.focusLocked=false;
        this.lastKeyTime=0;
    }

    public ChannelsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mode = 1;
        this.selectHandler = new Handler(new ChannelSelectCallback(this));
        this.activity=(ChannelsActivity)context;
        this.focusLocked=false;
        this.lastKeyTime=0;
    }

    public ChannelsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mode=1;
        this.selectHandler = new Handler(new ChannelSelectCallback(this));
        this.activity=(ChannelsActivity)context;
        this.focusLocked=false;
        this.lastKeyTime=0;
    }

    /**
     * Static access to the private activity field for other classes in the package.
     */
    static ChannelsActivity getActivity(ChannelsListView listView) {
        return listView.activity;
    }

    /**
     * Static setter for the private lastKeyTime field, for other classes in the package.
     */
    static void setLastKeyTime(ChannelsListView listView, long time) {
        listView.lastKeyTime = time;
    }

    public void setFocusLocked(boolean focusLocked)
    {this.focusLocked=focusLocked;}
    @Override
    public void clearChildFocus(View child){
        super.clearChildFocus(child);
    }
    public void clearFocus(){
        // While locked, clearFocus does nothing, so the list keeps focus and keeps getting key
        // events.
        if(this.focusLocked){}else{super.clearFocus();}
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // flowState decides whether the handled branches return at once or go on into the code
        // after them.
        int flag = ChannelsActivity.flowState;
        switch(keyCode)	{
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up is only handled when navigation is on, the activity is not busy and the list
                // has focus; otherwise ListView handles it.
                if(this.activity.isNavigationEnabled() && !this.activity.isBusy() && this.isFocused())	{
                    int selected = this.getSelectedItemPosition();
                    if(selected!=INVALID_POSITION){
                    // The first selectable row is index 1 in the favourite and recent program
                    // groups and index 0 everywhere else.
                    if(((this.activity.viewMode == AppUtils.GROUP_FAVORITE_PROGRAMS || this.activity.viewMode == AppUtils.GROUP_RECENT_PROGRAMS) && (selected == 1)) || ((this.activity.viewMode != AppUtils.GROUP_FAVORITE_PROGRAMS && this.activity.viewMode != AppUtils.GROUP_RECENT_PROGRAMS) && (selected == 0))) {//up on the first row wraps around to the last one
                        int last=0;
                        // With an empty list getCount()-1 is -1, so last stays 0.
                        if((this.getCount()-1)>=0){
                            last=this.getCount()-1;
                        }
                        if(last==0&&(this.activity.viewMode == AppUtils.GROUP_FAVORITE_PROGRAMS || this.activity.viewMode == AppUtils.GROUP_RECENT_PROGRAMS)&&(selected == 1)){last=this.getCount()-1;}
                        this.setItemChecked(last, true);
                        this.setSelection(last);
                        if(this.getAdapter() != null) {
                            // The helper thread only starts when the adapter has items; it gets a
                            // Handler created on the calling thread.
                            if(this.getAdapter().getCount() > 0){
                                Handler h=new Handler();
                                new Thread(new ChannelsPostRunnable(this,h)).start();
                            }
                        }
                        return true;
                    }
                    else if (this.activity.isNavigationEnabled() && this.activity.listMode == 1) {//keys pressed in quick succession turn on fast scrolling
                       // Repeat test. For example, if lastKeyTime is 10000 and now is 10400, the
                       // gap of 400 is no more than 600, so fast scrolling goes on and message 1
                       // is moved to 600 ms from now. Removing it first leaves at most one message
                       // waiting.
                       if (this.lastKeyTime==0 || (System.currentTimeMillis()-this.lastKeyTime<=keyRepeatDelay)) {
                           AppLog.logInfo(decodedStrings[0]);
                                this.activity.setFastScrolling(true);
                                this.lastKeyTime=System.currentTimeMillis();
                                this.selectHandler.removeMessages(1);
                                this.selectHandler.sendEmptyMessageDelayed(1, keyRepeatDelay);
                        // With flowState 0 the method returns here; otherwise it goes on to the
                        // lines below, which turn fast scrolling off again.
                        if(flag==0){return super.onKeyDown(keyCode, event);}
                       }
                        // Slow press (gap over 600 ms): fast scrolling goes off, the pending
                        // message is cancelled, and lastKeyTime is cleared so the next press
                        // starts a new sequence.
                        AppLog.logInfo(decodedStrings[1]);
                                this.activity.setFastScrolling(false);
                                this.selectHandler.removeMessages(1);
                                this.lastKeyTime=0;
                    }
                }
                // With flowState 0 ListView handles the key; otherwise control falls into the down
                // case below, which checks the selection again.
                if(flag==0){return super.onKeyDown(keyCode, event);}
            } else {
                return super.onKeyDown(keyCode, event);
            }
            // falls through to the down key handling
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if(this.activity.isNavigationEnabled() && !this.activity.isBusy() && this.isFocused()) {
                    int selectedPos = this.getSelectedItemPosition();
                    // With no selection or an empty list there is no wrap, and ListView handles
                    // the key.
                    if(selectedPos != INVALID_POSITION && this.getCount() > 0){
                        if(selectedPos == this.getCount() - 1){//down on the last row wraps around to the first one
                            int first=0;
                            // Same first-row rule as for up: index 1 in the favourite and recent
                            // groups.
                            if(this.activity.viewMode == AppUtils.GROUP_FAVORITE_PROGRAMS || this.activity.viewMode == AppUtils.GROUP_RECENT_PROGRAMS){first=1;}
                            this.setItemChecked(first, true);
                            this.setSelection(first);
                            if(this.getAdapter() != null){
                                Handler h=new Handler();
                                // Starts only if an adapter is set; the item count was already
                                // checked above.
                                new Thread(new ButtonHolder(this,h)).start();
                            }
                            return true;
                        }else if (this.activity.isNavigationEnabled() && this.activity.listMode == 1) {
                            // Same 600 ms repeat test as for the up key.
                            if (this.lastKeyTime==0 || System.currentTimeMillis()-this.lastKeyTime<=keyRepeatDelay) {
                                AppLog.logInfo(decodedStrings[0]);
                                this.activity.setFastScrolling(true);
                                this.lastKeyTime=System.currentTimeMillis();
                                this.selectHandler.removeMessages(1);
                                this.selectHandler.sendEmptyMessageDelayed(1, keyRepeatDelay);
                                if(flag==0){return super.onKeyDown(keyCode, event);}
                            }
                            AppLog.logInfo(decodedStrings[1]);
                            this.activity.setFastScrolling(false);
                            this.selectHandler.removeMessages(1);
                            this.lastKeyTime=0;
                        }
                    }
                }
                // Presses that do not wrap still move the selection through ListView.
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }//onkeydown
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int flag = ChannelsActivity.flowState;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // On release, only list mode 1 with navigation on and focus acts on the selected
                // row.
                if (this.activity.isNavigationEnabled() && this.isFocused() && this.activity.listMode == 1) {
                    final Channel channel = (Channel) this.getSelectedItem();
                    // getSelectedItem must return a Channel here, or the cast throws
                    // ClassCastException.
                    if (channel != null && this.activity.shouldSwitchChannel(channel.getChannelId())) {
                        AppLog.logInfo(decodedStrings[1]);
                        // lastKeyTime is set to now, not 0, so a press within 600 ms after a
                        // switch still counts as a repeat.
                        this.lastKeyTime=System.currentTimeMillis();
                        this.activity.setFastScrolling(false);
                        this.selectHandler.removeMessages(1);
                        this.activity.selectChannel(channel);
                        this.activity.playChannel(channel);
                        if(flag==0){break;}
                    }
                    // Reached when no switch happens, or after one when flowState is nonzero; it
                    // runs the same repeat test as onKeyDown.
                    if (this.lastKeyTime==0 || System.currentTimeMillis()-this.lastKeyTime<=keyRepeatDelay) {
                        AppLog.logInfo(decodedStrings[0]);
                        this.activity.setFastScrolling(true);
                        this.lastKeyTime=System.currentTimeMillis();
                        this.selectHandler.removeMessages(1);
                        this.selectHandler.sendEmptyMessageDelayed(1, keyRepeatDelay);
                        if(flag==0){break;}
                    }
                        AppLog.logInfo(decodedStrings[1]);
                        this.activity.setFastScrolling(false);
                        this.selectHandler.removeMessages(1);
                        this.lastKeyTime = 0;
                }
                break;
            default:
                break;
        }
        // super runs for every release, so ListView sees all key-up events.
        return super.onKeyUp(keyCode, event);
    }//onkeyup

    /**
     * Same in-place five-key XOR and intern as in the other views, with its own keys.
     */
    private static String decodeString(char[] array) {
        for (int d = 0; array.length > d; d++) {
            int a;
            switch (d % 5) {
                case 0:
                    a= 57;
                    break;
                case 1:
                    a = 35;
                    break;
                case 2:
                    a = 11;
                    break;
                case 3:
                    a = 70;
                        break;
                default:
                    a= 36;
                    }
            array[d] =(char)(((int)array[d])^a);
        }
        return new String(array).intern();
    }
    private static char[] toChars(String input) {
        char[] array=input.toCharArray();
        if (array.length == 1) {
            array[0] ^= 0x24;
        }
        return array;
    }
    /**
     * Index 0 is logged when fast scrolling turns on and index 1 when it turns off.
     */
    private static final String[] decodedStrings={decodeString(toChars("")),decodeString(toChars(""))};
}
