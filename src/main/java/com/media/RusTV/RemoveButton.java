/*
 * Image button that shows the delete icon from DrawableCache and carries the EpgProgram it acts
 * on, which stays null until setAction is called. resetImage puts the delete icon back if the
 * image was changed.
 */
package com.media.RusTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RemoveButton extends ImageView {
   private EpgProgram action = null;

   public RemoveButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setImageDrawable(DrawableCache.getInstance().getDeleteIcon());
      this.setPadding(12, 3, 12, 3);
      this.action = null;
   }

   public EpgProgram getAction() {
      return this.action;
   }

   public void resetImage() {
      this.setImageDrawable(DrawableCache.getInstance().getDeleteIcon());
   }

   public void setAction(EpgProgram action) {
      this.action = action;
   }
}
