/*
 * Click handler for the GroupsDialog list: it sets the dialog to group browsing, stores the
 * clicked item as the selection, sets busy and cancels the dialog.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.adapter.GroupSpinnerAdapter;

class GroupSelectListener  implements AdapterView.OnItemClickListener {
    final GroupsDialog dialog;
    
    GroupSelectListener(GroupsDialog dialog) {
        this.dialog = dialog;
    }
    
	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position, long rowId) {
		
		GroupsDialog.setState(this.dialog, BrowseMode.eGroups); 	
		
		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter) GroupsDialog.getListView(this.dialog).getAdapter();
		
		// With no adapter the dialog is still cancelled with busy set, but no selection is stored.
		if (adapter != null) {
			GroupsDialog.setSelected(dialog, adapter.getItem(position));
		}		
		this.dialog.busy = true;
		this.dialog.cancel();
	}
}
