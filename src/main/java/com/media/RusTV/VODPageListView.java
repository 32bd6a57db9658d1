/*
 * ListView for a page of video items with the same wraparound D-pad handling as the groups list,
 * except that it does not check for focus and has no left-key action. A wrap to the end starts
 * PageListScrollRunnable, which posts its follow-up through the Handler made here. A wrap to the
 * start starts VodPageUpdater.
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

public class VODPageListView extends ListView {
   private Context context;
   private Paint paint;

   public VODPageListView(Context context) {
      super(context);
      this.setContext(context);
   }

   public VODPageListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setContext(context);
   }

   public VODPageListView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setContext(context);
   }

   private void setContext(Context context) {
      this.context = context;
   }

   @Override
   public void clearChildFocus(View child) {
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
      int lastPosition = 0;
      switch(keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
         // Wrap from the first item to the last one.
         if(this.getSelectedItemPosition() == 0) {
            if(this.getCount() - 1 >= 0) {
               lastPosition = this.getCount() - 1;
            }

            this.setItemChecked(lastPosition, true);
            this.setSelection(lastPosition);
            if(this.getAdapter() != null && this.getAdapter().getCount() > 0) {
               (new Thread(new PageListScrollRunnable(this, new Handler()))).start();
            }

            return true;
         }

         if(ChannelsActivity.branchFlag != 0) {
            break;
         }

         return super.onKeyDown(keyCode, event);
      case KeyEvent.KEYCODE_DPAD_DOWN:
         break;
      default:
         return super.onKeyDown(keyCode, event);
      }

      // Wrap from the last item to the first one.
      int selectedPosition = this.getSelectedItemPosition();
      if(selectedPosition != -1 && this.getCount() > 0 && selectedPosition == this.getCount() - 1) {
         this.setItemChecked(0, true);
         this.setSelection(0);
         if(this.getAdapter() != null) {
            (new Thread(new VodPageUpdater(this, new Handler()))).start();
         }

         return true;
      }

      return super.onKeyDown(keyCode, event);
   }
}
