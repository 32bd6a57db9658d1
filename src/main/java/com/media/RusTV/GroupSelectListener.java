package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.adapter.GroupSpinnerAdapter;

class GroupSelectListener  implements AdapterView.OnItemClickListener {
    final GroupsDialog dlg;
    
    GroupSelectListener(GroupsDialog dialog) {
        this.dlg = dialog;
    }
    
	@Override
	public void onItemClick(AdapterView<?> listView, View v, int position, long rowId) {
		
		GroupsDialog.setState(this.dlg, BrowseMode.eGroups); 	
		
		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter) GroupsDialog.getListView(this.dlg).getAdapter();
		
		if (adapter != null) {
			GroupsDialog.setSelected(dlg, adapter.getItem(position));
		}		
		this.dlg.busy = true;
		this.dlg.cancel();
	}
}
