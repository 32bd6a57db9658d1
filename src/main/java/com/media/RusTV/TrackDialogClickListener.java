/*
 * OK-button handler for the dialog built by TrackSelectionView.createDialog. It passes control to
 * the static bridge that applies the view's pending selection to the track selector.
 */
package com.media.RusTV;

import android.content.DialogInterface;

final class TrackDialogClickListener implements DialogInterface.OnClickListener {
   final TrackSelectionView selectionView;

   TrackDialogClickListener(TrackSelectionView selectionView) {
      this.selectionView = selectionView;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      TrackSelectionView.applyFromDialog(this.selectionView);
   }
}
