/*
 * Click handler that records the favorites entry as the dialog's chosen menu item, marks that an
 * action was taken, and cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    FavoritesClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }    

    @Override
    public void onClick(View v) {    	
        MenuDialog.setMenuItem(this.dialog, MenuItem.eFavorites);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
