package com.media.RusTV;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    FavoritesClickListener(MenuDialog d) {
        this.dialog = d;
    }    

    @Override
    public void onClick(View v) {    	
        MenuDialog.setMenuItem(this.dialog, MenuItem.eFavorites);
        this.dialog.actionTaken = true;
        this.dialog.cancel();
    }
}
