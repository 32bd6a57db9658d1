/*
 * ListView for video groups that wraps D-pad selection around both ends while it has focus and
 * passes the left key to its ChannelsActivity. After a wrap it checks and selects the new row and,
 * when the adapter allows, starts a background thread. That thread gets a task built with a new
 * Handler made on the key-handling thread.
 */
package com.media.RusTV;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

public class VODGroupsListView extends ListView {
   private ChannelsActivity activity;

   public VODGroupsListView(Context context) {
      super(context);
      this.setActivity(context);
   }

   public VODGroupsListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setActivity(context);
   }

   public VODGroupsListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setActivity(context);
   }

   /**
    * The hosting context must be a ChannelsActivity, or the cast throws ClassCastException when
    * the view is built.
    */
   private void setActivity(Context context) {
      this.activity = (ChannelsActivity)context;
   }

   @Override
   public void clearChildFocus(View child) {
      super.clearChildFocus(child);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      int lastPosition = 0;
      switch(keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
         if(this.isFocused()) {
            // Wrap from the first item to the last one.
            if(this.getSelectedItemPosition() == 0) {
               if(this.getCount() - 1 >= 0) {
                  lastPosition = this.getCount() - 1;
               }

               this.setItemChecked(lastPosition, true);
               this.setSelection(lastPosition);
               if(this.getAdapter() != null && this.getAdapter().getCount() > 0) {
                  (new Thread(new GroupsRefreshTask(this, new Handler()))).start();
               }

               return true;
            }

            if(ChannelsActivity.branchFlag != 0) {
               break;
            }
         }

         return super.onKeyDown(keyCode, event);
      case KeyEvent.KEYCODE_DPAD_DOWN:
         break;
      case KeyEvent.KEYCODE_DPAD_LEFT:
         // Left is consumed only while this list has focus, and the activity decides what happens.
         if(this.isFocused()) {
            this.activity.onVodGroupsLeftKey();
            return true;
         }

         return super.onKeyDown(keyCode, event);
      default:
         return super.onKeyDown(keyCode, event);
      }

      // Wrap from the last item to the first one.
      if(this.isFocused()) {
         int selectedPosition = this.getSelectedItemPosition();
         if(selectedPosition != -1 && this.getCount() > 0 && selectedPosition == this.getCount() - 1) {
            this.setItemChecked(0, true);
            this.setSelection(0);
            if(this.getAdapter() != null) {
               (new Thread(new VodFocusPoster(this, new Handler()))).start();
            }

            return true;
         }
      }

      return super.onKeyDown(keyCode, event);
   }
}
