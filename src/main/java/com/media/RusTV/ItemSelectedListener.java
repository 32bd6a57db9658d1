/*
 * Reacts to a category being picked in an adapter view. Unless the activity suppresses selection,
 * it stores the category number as the last index and tells the owner to select it. Otherwise it
 * only clears the suppression.
 */
package com.media.RusTV;

import android.view.View;
import android.widget.AdapterView;

import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.ChannelCategory;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ChannelsActivity activity;
	private ChannelsActivity owner;
	private AppConfig config;

	public ItemSelectedListener(ChannelsActivity activity, ChannelsActivity owner, AppConfig config) {
		this.activity = activity;
        this.owner = owner;
        this.config = config;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		if (!ChannelsActivity.isSelectionSuppressed(activity)) {
			ChannelCategory category = (ChannelCategory) adapterView.getItemAtPosition(position);
			if (category != null) {
				int number = category.getNumber();
				// The favorites, search and recent groups are never stored as the last channel
				// index, but selectCategory still receives them.
				if(number != AppUtils.GROUP_FAVORITE_PROGRAMS && number != AppUtils.GROUP_SEARCH &&
						number != AppUtils.GROUP_RECENT_PROGRAMS) {
					AppUtils.saveLastChannelIndex(number, activity.getApplicationContext());
                }
				owner.selectCategory(number);
            }
			// With controlFlag zero, an unsuppressed selection returns here and leaves the
			// suppression flag as it is; otherwise the flag is cleared below.
			if (ChannelsActivity.controlFlag == 0) {
				return;
			}
		}
		ChannelsActivity.setSelectionSuppressed(activity, false);
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
