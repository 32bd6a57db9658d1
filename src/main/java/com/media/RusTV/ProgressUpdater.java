package com.media.RusTV;

class ProgressUpdater implements Runnable{

	private boolean stopped;
	final ChannelsActivity activity;

	public ProgressUpdater(ChannelsActivity activity) {
		this.activity = activity;
	}

	public void stop(){
		stopped = true;
	}

	@Override
	public void run() {

		// only while a player exists and the position is not being changed
		if(ChannelsActivity.getPlayer(activity) != null && !ChannelsActivity.isSeeking(activity) ){

			if(activity.playerState == 3) {
				// take the current position from the player
				activity.positionSeconds = activity.getCurrentPosition()/1000;
			}



			ChannelsActivity.getPositionText(activity).setText(AppUtils.formatDuration(activity.positionSeconds));
			
			if (!stopped)
			{
				// in this state the position is counted here, one tick per second
				if(activity.playerState == 2) {
					activity.positionSeconds++;
					ChannelsActivity.onPositionAdvanced(activity);
				}
				
				ChannelsActivity.getHandler(activity).postDelayed(ChannelsActivity.getProgressUpdater(activity), 1000);
				activity.durationSeconds=ChannelsActivity.getDuration(activity, ChannelsActivity.getPlayer(activity))/1000;
				
				if(activity.durationSeconds!=0)
				{
					int percentage = (activity.positionSeconds*1000)/activity.durationSeconds;
					
					ChannelsActivity.getProgressBar(activity).setProgress(percentage);
					
					ChannelsActivity.getDurationText(activity).setText(AppUtils.formatDuration(activity.durationSeconds));

					ChannelsActivity.onProgressUpdated(activity);
				}
			}
		}

	}
}
