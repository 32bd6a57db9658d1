/*
 * Click handler that records the audio-track choice on its menu dialog, flags that an action was
 * taken, and then cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class AudioTrackClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    AudioTrackClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eAudioTrack);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
