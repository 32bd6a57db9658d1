package com.media.RusTV;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener{
	
	final ChannelsActivity activity;
	
	public CancelListener(ChannelsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(ChannelsActivity.getMenuDialog(activity).isBusy()){
			
			switch(ChannelsActivity.getMenuDialog(activity).getState()){
			case eGroups:
				com.media.RusTV.service.ChannelCategory group = ChannelsActivity.getMenuDialog(activity).getSelected();
				if(group != null)
					activity.showGroup(group.getNumber());
				break;
			case eShowMainMenu:
				activity.reloadSettings();
				break;
			}
		}
	}
}
