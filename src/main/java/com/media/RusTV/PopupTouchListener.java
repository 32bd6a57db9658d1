/*
 * Dismisses its BasePopup on ACTION_OUTSIDE, a touch outside the popup's window, and consumes that
 * event. Every other touch returns false and is handled normally.
 */
package com.media.RusTV;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BasePopup popup;

    PopupTouchListener(BasePopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
