/*
 * Click handler that forwards the clicked view, along with its owning TrackSelectionView, to that
 * class's static handler.
 */
package com.media.RusTV;

import android.view.View;

class TrackSelectionClickListener implements View.OnClickListener {
    final TrackSelectionView view;

    TrackSelectionClickListener(TrackSelectionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        TrackSelectionView.handleClick(this.view, v);
    }
}
