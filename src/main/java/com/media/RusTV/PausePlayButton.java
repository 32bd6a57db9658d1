/*
 * Image button whose drawable reflects a paused flag. pause and play flip the flag and rebuild a
 * state-list drawable from DrawableCache images: one image for the pressed or focused states and
 * another for every other state. The constructor starts in the playing state and builds its
 * drawable once, so its call to play changes nothing.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PausePlayButton extends ImageView {
   private boolean mPaused;

   public PausePlayButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mPaused = false;
      this.applyStateDrawable();
      this.play();
      // Six pixels of padding on each side, because setPadding takes raw pixels.
      this.setPadding(6, 6, 6, 6);
   }

   private void applyStateDrawable() {
      StateListDrawable drawable = new StateListDrawable();
      if(this.mPaused) {
         // StateListDrawable uses the first entry whose state set matches, so the empty set, which
         // matches any state, must come after the pressed and focused entries.
         drawable.addState(new int[]{android.R.attr.state_pressed}, DrawableCache.getInstance().getPauseSel());
         drawable.addState(new int[]{android.R.attr.state_focused}, DrawableCache.getInstance().getPauseSel());
         drawable.addState(new int[0], DrawableCache.getInstance().getPauseSelected());
         if(ChannelsActivity.branchFlag != 0) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, DrawableCache.getInstance().getPlayPauseSel());
            drawable.addState(new int[]{android.R.attr.state_focused}, DrawableCache.getInstance().getPlayPauseSel());
            drawable.addState(new int[0], DrawableCache.getInstance().getPlayPauseSelected());
         }
      } else {
         drawable.addState(new int[]{android.R.attr.state_pressed}, DrawableCache.getInstance().getPlayPauseSel());
         drawable.addState(new int[]{android.R.attr.state_focused}, DrawableCache.getInstance().getPlayPauseSel());
         drawable.addState(new int[0], DrawableCache.getInstance().getPlayPauseSelected());
      }

      this.setImageDrawable(drawable);
   }

   /**
    * Rebuilds the drawable only when the state actually changes, so repeated calls do nothing;
    * play mirrors this.
    */
   public void pause() {
      if(!this.mPaused) {
         this.mPaused = true;
         this.applyStateDrawable();
      }

   }

   public void play() {
      if(this.mPaused) {
         this.mPaused = false;
         this.applyStateDrawable();
      }

   }
}
