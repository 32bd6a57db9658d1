/*
 * Shows a list of ChannelCategory groups as centered white groups_item rows, using the same row
 * for the normal and the drop-down view through bindView. positionOfId maps a group id to a row
 * index. Special AppUtils group ids get fixed slots 0 to 5, while other ids are matched against
 * each category's number. Any miss falls back to row 0. The inflater is looked up through the
 * system service named by serviceName.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.R;
import com.media.RusTV.service.ChannelCategory;

import java.util.ArrayList;

public class GroupAdapter extends ArrayAdapter<ChannelCategory> {

    /**
     * Passed to getSystemService in bindView and cast to LayoutInflater.
     */
    private static final String serviceName = decode(prepare(""));

    private Context context;

    public GroupAdapter(Context context, ArrayList<ChannelCategory> groups) {
        super(context, R.layout.groups_item);
        this.context = context;
        setItems(groups);
    }

    public int positionOfId(int id) {
        boolean debug = PlayListAdapter.debugMode;
        int pos;
        // some group ids have fixed positions
        switch (id) {
            // The fixed slots assume the list places these special groups in rows 0 to 5; for
            // example, GROUP_SEARCH yields 4 without checking what getItem(4) holds.
            case AppUtils.GROUP_ALL_CHANNELS: pos = 0; break;
            case AppUtils.GROUP_VOD: pos = 1; break;
            case AppUtils.GROUP_FAVORITES: pos = 2; break;
            case AppUtils.GROUP_FAVORITE_PROGRAMS: pos = 3; break;
            case AppUtils.GROUP_SEARCH: pos = 4; break;
            case AppUtils.GROUP_RECENT_PROGRAMS: pos = 5; break;
            default: pos = -1; break;
        }
        if (debug && pos != -1)
            pos = 5;
        if (pos == -1 || debug) {
            for (int i = 0; i < getCount(); i++) {
                if (debug) return pos;
                // Null rows are skipped, and if several categories share a number the first one
                // wins.
                if (getItem(i) != null && getItem(i).getNumber() == id) {
                    pos = i;
                    break;
                }
            }
        }
        // An id that matched nothing, including any id on an empty adapter, falls back to row 0.
        if (pos == -1)
            pos = 0;
        return pos;
    }

    public View bindView(final int position, View convertView, ViewGroup parent) {
        ViewTextHolder holder;
        if (convertView != null && convertView.getTag() instanceof ViewTextHolder) {
            holder = (ViewTextHolder) convertView.getTag();
        } else {
            // A new inflater is only looked up when no reusable view is available.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(serviceName);
            holder = new ViewTextHolder();
            convertView = inflater.inflate(R.layout.groups_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(holder);
        }

        ChannelCategory group = getItem(position);

        if (group != null && holder.titleView != null) {
            // setPadding takes raw pixels, so the 8-pixel top and bottom gaps are not scaled by
            // screen density.
            holder.titleView.setPadding(0, 8, 0, 8);
            holder.titleView.setTextColor(Color.WHITE);
            holder.titleView.setGravity(Gravity.CENTER);
            holder.titleView.setText(group.getDisplayName());
        }

        return convertView;
    }

    /**
     * Clears before adding so the list is replaced, not extended; with debugMode set, only the
     * first category is added.
     */
    public void setItems(ArrayList<ChannelCategory> categories) {
        clear();

        for (int i = 0; i < categories.size(); i++) {
            add(categories.get(i));
            if (PlayListAdapter.debugMode) break;
        }
    }

    public ChannelCategory getGroup(int position) {
        return getItem(position);
    }

    /**
     * Routing both views through bindView makes drop-down rows look exactly like the selected row.
     */
    @Override public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    /**
     * A single-character input is XORed with 15 before decode; other lengths are returned
     * unchanged.
     */
    private static char[] prepare(String inputString) {
        char[] result = inputString.toCharArray();
        if (result.length == 1)
            result[0] ^= 15; // whex: 0f
        return result;
    }

    /**
     * Each character is XORed with the mask for its index modulo 5, and the result is interned.
     */
    private static String decode(char[] args) {
        int i = 0;
        for (int length = args.length; length > i; i++)
            args[i] ^= (getMaskAt(i % 5));
        return new String(args).intern();
    }

    private static int getMaskAt(int mod) {
        switch (mod) {
            case 0: return 46;  // whex: 2e
            case 1: return 113; // whex: 71
            case 2: return 12;  // whex: 0c
            case 3: return 8;   // whex: 08
            default: return 15; // whex: 0f
        }
    }

}
