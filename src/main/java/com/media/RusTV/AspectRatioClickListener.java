/*
 * Click listener for the menu's aspect-ratio button: records MenuItem.eAspectRatio as the dialog's
 * choice, marks that an action was taken, then cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class AspectRatioClickListener implements View.OnClickListener {
    final MenuDialog dialog;
    AspectRatioClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MenuDialog.setMenuItem(this.dialog, MenuItem.eAspectRatio);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
