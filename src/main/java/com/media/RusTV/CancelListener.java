package com.media.RusTV;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener{
	
	final ChannelsActivity activity;
	
	public CancelListener(ChannelsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(ChannelsActivity.getMenuDialog(activity).hasSelection()){
			
			switch(ChannelsActivity.getMenuDialog(activity).getSelectedItem()){
			case eGroup:
				com.media.RusTV.service.ChannelGroup group = ChannelsActivity.getMenuDialog(activity).getSelectedGroup();
				if(group != null)
					activity.showGroup(group.getId());
				break;
			case eOrientation:
				activity.reloadSettings();
				break;
			}
		}
	}
}
