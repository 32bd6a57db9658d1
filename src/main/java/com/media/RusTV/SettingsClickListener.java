package com.media.RusTV;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    SettingsClickListener(MenuDialog aMenuDialog) {
        this.dialog = aMenuDialog;
    }

    @Override
    public void onClick(View v) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eSettings);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
