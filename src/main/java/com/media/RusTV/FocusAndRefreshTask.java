/*
 * Focuses the EPG list. If an archive program is set, it makes sure that program's index has a
 * stored day and refreshes the archive. It then always updates the archive screen.
 */
package com.media.RusTV;

import java.util.Date;

class FocusAndRefreshTask implements Runnable{
	
	final PostRunnable holder;
	
	FocusAndRefreshTask(PostRunnable holder){
		this.holder = holder;
	}

	@Override
	public void run() {
		ChannelsActivity.getEpgList(holder.activity).requestFocus();
		
		if(ChannelsActivity.getArchiveProgram(holder.activity) != null){

			// The start time is in seconds; multiplying by 1000L gives milliseconds in long
			// arithmetic, so 1700000000 becomes 1700000000000.
			long startTime = ChannelsActivity.getArchiveProgram(holder.activity).getStartTime()*1000L;

			if(!ChannelsActivity.getArchiveDates(holder.activity).containsKey(ChannelsActivity.getArchiveProgram(holder.activity).getIndex())){

				// A zero or negative start time falls back to the current time, so a day entry is
				// still stored.
				if(startTime <= 0)
					startTime = System.currentTimeMillis();

				// Truncates the time to the start of its day, then converts it back to seconds for
				// the map value.
				long date = AppUtils.truncateToDay(new Date(startTime)).getTime() / 1000;

				ChannelsActivity.getArchiveDates(holder.activity).put(ChannelsActivity.getArchiveProgram(holder.activity).getIndex(), date);
			}

			ChannelsActivity.refreshArchive(holder.activity);

		}

		holder.activity.updateArchiveScreen();

	}
}
