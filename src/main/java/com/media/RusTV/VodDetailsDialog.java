package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.media.RusTV.adapter.PlayListAdapter;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.Schedulable;
import com.media.RusTV.service.Video;
import com.media.RusTV.service.Whitelist;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class VodDetailsDialog extends AlertDialog implements ItemActivationListener {

	private View headerView = null;
	private Context context = null;
	private ListView listView;
	private Video video = null;
	private DisplayImageOptions displayOptions;

	boolean changed = false;
	private static final String serviceName = decodeString(toCharBuffer(""));

	private ChannelsActivity channelsActivity;

	public VodDetailsDialog(Context context, ChannelsActivity channelsActivity, int theme) {
		super(context, theme);
		this.context = context;
		this.channelsActivity = channelsActivity;
	}

	public VodDetailsDialog(Context context, ChannelsActivity channelsActivity, Video video) {
		super(context);
		this.video = video;
		changed = false;
		this.context = context;
		this.channelsActivity = channelsActivity;
	}

	static ListView getListView(VodDetailsDialog dialog) {
		return dialog.listView;
	}

	static Video setVideo(VodDetailsDialog dialog, Video video) {
		dialog.video = video;
		return video;
	}

	static ChannelsActivity getChannelsActivity(VodDetailsDialog dialog) {
		return dialog.channelsActivity;
	}

	private void updateViews() {
		if(channelsActivity != null) {
			DisplayMetrics metrics = new DisplayMetrics();
			channelsActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int dialogWidth = (int)(metrics.widthPixels * 0.8);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.width = dialogWidth;
			getWindow().setAttributes(lp);
		}
		if(headerView != null) {
			if (video != null) {
				setTitle(video.getTitle());

				ImageView coverView = (ImageView) headerView.findViewById(R.id.cover);
				if(coverView != null) {
					ImageLoader.getInstance().displayImage(video.getUrl(), coverView, displayOptions);
				}
				TextView countryView = (TextView) headerView.findViewById(R.id.vod_country);
				if(countryView != null) countryView.setText(getContext().getString(R.string.vod_country) + " " + video.getPoster());
				TextView yearView = (TextView) headerView.findViewById(R.id.vod_release_year);
				if(yearView != null) yearView.setText(getContext().getString(R.string.vod_release_date) + " " + video.getName());
				TextView descriptionView = (TextView) headerView.findViewById(R.id.description);
				if(descriptionView != null) descriptionView.setText(video.getIcon());
				TextView selectView = (TextView) headerView.findViewById(R.id.select_video);
				if(selectView != null) {
					selectView.setText(R.string.vod_select_video);
					selectView.setTypeface(null, Typeface.BOLD);
				}
				TextView lengthView = (TextView) headerView.findViewById(R.id.vod_length);
				if(lengthView != null) lengthView.setText(String.format(getContext().getString(R.string.vod_length), AppUtils.formatDuration(video.getDuration())));
				TextView genreTextView = (TextView) headerView.findViewById(R.id.vod_genre);
				if(genreTextView != null) {
					genreTextView.setText(String.format(getContext().getString(R.string.vod_genre), video.getDescription()));
				}
			}
			ArrayList<Video> videoList = new ArrayList<Video>();

			videoList.add(video);
			setVideoList(videoList);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(serviceName);
		View layout = layoutInflater.inflate(R.layout.play_video_file_content, null);
		this.setView(layout);
		setCancelable(true);
		setTitle(R.string.selectVideoFile);
		super.onCreate(savedInstanceState);

		displayOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		context = getContext();
		listView = (ListView) layout.findViewById(R.id.video_files);
		headerView = layoutInflater.inflate(R.layout.play_video_file_header, null);
		listView.addHeaderView(headerView);
		listView.setAdapter(new PlayListAdapter(getContext(), new ArrayList<Video>()));

		listView.setOnItemClickListener(new VideoFileClickListener(this));
	}

	public void showVideo(Video video) {
		changed = false;
		this.video = video;
		updateViews();
	}

	@Override
	public void onItemActivated(Schedulable item) {
		if(item != null) {
			boolean error = false;

			if (!item.getErrorCode().equals("")) {
				String message = item.getErrorMessage();

				if (message.equals("")) {
					message = channelsActivity.getResources().getString(R.string.error);
					error = true;
				}
				AppUtils.showToast(channelsActivity, message, Toast.LENGTH_LONG);
				Whitelist whitelist = new Whitelist();
				if (whitelist.isBlocked(item.getErrorCode()) || error) {
					dismiss();
					return;
				}
			}
			ChannelRepository repository = (ChannelRepository) item;
			switch (repository.getStatus()) {
				case VOD_FILM_DATA:
					setVideoList(repository.getRecommendedVideos());
					break;
				default:
					break;
			}
		}
		else {
			Toast.makeText(channelsActivity, channelsActivity.getResources().getString(R.string.internal_error), Toast.LENGTH_LONG).show();
		}
	}

	public void setVideoList(ArrayList<Video> videoList) {
		PlayListAdapter videoFilesAdapter = (PlayListAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		if(videoFilesAdapter != null) {
			videoFilesAdapter.replaceVideo(videoList, video);
			videoFilesAdapter.notifyDataSetChanged();
			listView.setItemChecked(1, true);
			listView.setSelection(1);
			if (videoFilesAdapter.getCount() > 0) {
				new Thread(new HandlerPoster2(this, new Handler())).start();
			}
		}
	}

	public Video getVideo() {
		return video;
	}

	public void resetVideo(Video video) {
		changed = false;
		this.video = video;
	}

	@Override
	public void onItemDeactivated(Schedulable item) {
		item.showError(channelsActivity);
	}

	public boolean isChanged() {
		return changed;
	}

	private static String decodeString(char[] data) {
		char[] symbols = new char[5];
		symbols[0] = '\u003e';
		symbols[1] = '\u0021';
		symbols[2] = '\u0016';
		symbols[3] = '\u000f';
		symbols[4] = '\u0007';
		final int length = data.length;
		for (int i = 0; length > i; i++) {
			data[i] ^= symbols[i % 5];
		}
		return new String(data).intern();
	}

	private static char[] toCharBuffer(String text) {
		char[] array = text.toCharArray();
		if (array.length == 1)  {
			array[0] ^= '\u0007';
		}
		return array;
	}
}
