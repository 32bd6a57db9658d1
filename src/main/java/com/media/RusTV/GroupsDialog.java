/*
 * Dialog that lists channel groups and lets the user pick one by click or by key. onCreate
 * inflates the layout, attaches an empty adapter and the click and key listeners, then calls
 * refreshItems. refreshItems loads the stored groups into the adapter and selects the row that
 * matches checkedId. update replaces the groups and the id and refreshes again. The listeners
 * report results back through state, selected and busy, which the getters expose.
 */
package com.media.RusTV;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.media.RusTV.adapter.GroupSpinnerAdapter;
import com.media.RusTV.service.ChannelCategory;

import java.util.ArrayList;

public class GroupsDialog extends AlertDialog {
	/**
	 * Name passed to getSystemService in onCreate, produced once at class load by decode.
	 */
	private static final String inflaterService;

	static {
		inflaterService = decode(toXorChars(new String("")));
	}

	private ListView listView = null;
	private Context context;
	private ArrayList<ChannelCategory> items;
	/**
	 * -1 means no group; any other value is matched against the AppUtils group constants and the
	 * category numbers.
	 */
	private int checkedId;

	private BrowseMode state;
	private ChannelsActivity owner;
	private ChannelCategory selected;

	/**
	 * The key listener sets this to true when Left or Menu closes the dialog toward the main menu;
	 * creation and refresh clear it.
	 */
	boolean busy = false;

	/**
	 * This constructor leaves items empty, checkedId at -1 and owner null until update supplies
	 * the groups.
	 */
	public GroupsDialog(Context context, int theme) {
		super(context, theme);

		this.context = context;
		items = new ArrayList<ChannelCategory>();
		checkedId = -1;
		state = BrowseMode.eGroups;
		owner = null;
	}

	public GroupsDialog(Context context, ChannelsActivity owner, ArrayList<ChannelCategory> items, int checkedId) {
		super(context);

		this.context = context;
		this.items = items;
		this.checkedId = checkedId;
		this.state = BrowseMode.eGroups;
		this.owner = owner;
	}

	static ListView getListView(GroupsDialog dialog) {
		return dialog.listView;
	}

	/**
	 * Static accessors let the listener classes in this package change these private fields.
	 */
	static BrowseMode setState(GroupsDialog dialog, BrowseMode value) {
		dialog.state = value;
		return value;
	}

	static ChannelCategory setSelected(GroupsDialog dialog, ChannelCategory value) {
		dialog.selected = value;
		return value;
	}

	/**
	 * Must run after onCreate has assigned listView.
	 */
	private void refreshItems() {
		int flag = ChannelsActivity.controlFlag;

		state = BrowseMode.eGroups;
		busy = false;

		GroupSpinnerAdapter adapter = (GroupSpinnerAdapter) listView.getAdapter();

		if (adapter != null) {
			adapter.setGroups(items);
			adapter.setTextColored(true);
			adapter.notifyDataSetChanged();

			// No group (-1) and the all-channels id both select row 0, and the favourites id
			// selects row 1. With the flag clear each of these returns, so the search below runs
			// only for other ids.
			if (checkedId == -1 || checkedId == AppUtils.GROUP_ALL_CHANNELS) {
				listView.setSelection(0);
			if (flag == 0) return;
				}

			if (checkedId == AppUtils.GROUP_FAVORITES) {
				listView.setSelection(1);
				if (flag == 0) return;
				}

			// Checks and selects the row whose category number equals checkedId, then starts
			// HandlerPollTask on a new thread with a Handler bound to the calling thread. With the
			// flag clear it returns at the first match; with the flag set the loop ends after the
			// first row.
			for (int gi = 0; gi < adapter.getCount(); ++gi) {
				ChannelCategory cat = adapter.getItem(gi);
				if (cat != null && cat.getNumber() == checkedId) {
					listView.setItemChecked(gi, true);
					listView.setSelection(gi);
					
					Handler handler = new Handler();
					new Thread(new HandlerPollTask(this, handler)).start();

					if (flag == 0)
						return;
				}

				if (flag != 0)
					break;
			}

		}

	}

	/**
	 * XORs each char with 91, 30, 64, 30 or 25, chosen by p % 5; for example, 'a' (97) at position
	 * 1 becomes 97^30 = 127.
	 */
	private static String decode(char[] chars) {
		int d = chars.length;
		int v;

		for (int p = 0; d > p; p++) {
			int k;

			switch (p % 5) {
			case 0:
				k = 91;
				break;
			case 1:
				k = 30;
				break;
			case 2:
				k = 64;
				break;
			case 3:
				k = 30;
				break;
			default:
				k = 25;
			}

			v = chars[p] ^ k;
			chars[p] = (char) v;
		}

		return new String(chars).intern();
	}

	/**
	 * Only a one-char input is pre-XORed with 25 before decode runs.
	 */
	private static char[] toXorChars(String s) {
		char[] c = s.toCharArray();
		if (c.length == 1)
			c[0] ^= 25;
		return c;
	}

	public BrowseMode getState() {
		return state;
	}

	public void update(ArrayList<ChannelCategory> groups, int groupId) {
		items = groups;
		checkedId = groupId;

		refreshItems();
	}

	public boolean isBusy() {
		return busy;
	}

	public ChannelCategory getSelected() {
		return selected;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(inflaterService);
		View view = inflater.inflate(R.layout.groups, null);
		setView(view);

		busy = false;
		setCancelable(true);

		setTitle(R.string.select_group);
		// The window feature has to be requested before super.onCreate installs the dialog
		// content; a request made after that point is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		listView = (ListView) view.findViewById(R.id.list_groups);

		GroupSpinnerAdapter adapter = new GroupSpinnerAdapter(context, new ArrayList<ChannelCategory>());
		adapter.setTextColored(true);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new GroupSelectListener(this));
		listView.setOnKeyListener(new GroupsKeyListener(this));

		refreshItems();
	}

}
