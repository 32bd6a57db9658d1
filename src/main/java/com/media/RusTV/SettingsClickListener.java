/*
 * Click listener for the menu's settings button: records MenuItem.eSettings as the dialog's
 * choice, marks that an action was taken, then cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    SettingsClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eSettings);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
