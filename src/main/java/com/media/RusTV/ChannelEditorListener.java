/*
 * Editor-action listener for the channels screen that consumes an action only when it comes from
 * an Enter key press.
 */
package com.media.RusTV;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChannelEditorListener implements TextView.OnEditorActionListener {
final ChannelsActivity activity;

ChannelEditorListener(ChannelsActivity activity) {
this.activity = activity;
}

@Override
public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
  // A non-null event with IME_NULL and the Enter key code returns true; anything else returns
  // false and goes on to default handling.
  return event != null && actionId == EditorInfo.IME_NULL
    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
}
}
