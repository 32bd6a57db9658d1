/*
 * Handles cancellation of the groups dialog. If the dialog reports itself busy, its state decides
 * the follow-up: show the selected group by number, or reload settings.
 */
package com.media.RusTV;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener{
	
	final ChannelsActivity activity;
	
	public CancelListener(ChannelsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if(ChannelsActivity.getGroupsDialog(activity).isBusy()){
			
			// States other than these two fall through with no action.
			switch(ChannelsActivity.getGroupsDialog(activity).getState()){
			case eGroups:
				com.media.RusTV.service.ChannelCategory group = ChannelsActivity.getGroupsDialog(activity).getSelected();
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
