/*
 * A ListView whose D-pad focus wraps around its ends. Up on the first row checks and selects the
 * last row, and Down on the last row goes back to the first. Both act only while the list is
 * focused and not empty, and they return true so ListView's own handling is skipped. All other
 * keys go to ListView.
 */
package com.media.RusTV;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

public class GroupsListView extends ListView {

   public GroupsListView(Context context) {
      super(context);
   }

   public GroupsListView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public GroupsListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Example: with 5 rows and row 0 selected, Up checks and selects row 4.
      if(keyCode == KeyEvent.KEYCODE_DPAD_UP && this.isFocused() && this.getSelectedItemPosition() == 0 && this.getCount() > 0) {
         int lastPosition = this.getCount() - 1;
         this.setItemChecked(lastPosition, true);
         this.setSelection(lastPosition);
         (new Thread(new GroupsPostRunnable(this, new Handler()))).start();
         return true;
      }

      if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && this.isFocused() && this.getCount() > 0 && this.getSelectedItemPosition() == this.getCount() - 1) {
         this.setItemChecked(0, true);
         this.setSelection(0);
         (new Thread(new GroupFocusPoster(this, new Handler()))).start();
         return true;
      }

      return super.onKeyDown(keyCode, event);
   }
}
