/*
 * Supplies VOD group rows for a list or drop-down. Positions 0 to 2 hold fixed entries for back to
 * TV, search and favorites, and the caller's groups follow in their given order. setGroups
 * rebuilds the list in that layout. getView and getDropDownView both render through
 * createGroupView, which shows each entry's name. findGroupPosition maps a group id back to its
 * row.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.R;
import com.media.RusTV.service.IdNamePair;

import java.util.ArrayList;

public class VodGroupAdapter extends ArrayAdapter<IdNamePair> {

    /**
     * XORs each char in place with the key char at index i mod 5, then interns the result; the
     * passed array is modified.
     */
    private static String xorDecode(char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (chars[i] ^ ("]\u001f[-*".toCharArray()[i % 5]));
        }
        return new String(chars).intern();
    }

    /**
     * A one-char input is XORed with one key char here before xorDecode applies the key again.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '*';
        }
        return chars;
    }
    // Encoded string constant
    private static final String inflaterService = xorDecode(toChars(""));			

    private Context context;
    private boolean selectionEnabled;

    /**
     * Starts with selection disabled and fills the rows through setGroups, so the three fixed
     * entries are present from the start.
     */
    public VodGroupAdapter(
            Context context,
            ArrayList<IdNamePair> items
    ) {
        super(context, R.layout.vod_groups);
        this.context = context;
        selectionEnabled = false;

        setGroups(items);
    }

    /**
     * Returns the index of the first group with that id. When no group matches it returns 0, the
     * back-to-TV entry. A group at index 0 of the caller's list is found at position 3.
     */
    public int findGroupPosition(int groupId) {
        boolean debug = PlayListAdapter.debugMode;
        int result = 0;
        for (int i = 0; i < getCount(); i++) {
            IdNamePair group = getGroup(i);
            if (group != null && group.getId() == groupId) {
                if (!debug) {
                    return i;
                }
                result = i;
            }
            if (debug) {
                break;
            }
        }
        return result;
    }

    /**
     * Reuses a recycled row only when its tag is a GroupViewHolder; otherwise it inflates a new
     * one and caches the title view in its tag.
     */
    public View createGroupView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null || !(convertView.getTag() instanceof GroupViewHolder)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(inflaterService);
            holder = new GroupViewHolder();
            convertView = inflater.inflate(R.layout.vod_groups, null);
            holder.titleView = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        IdNamePair group = getItem(position);
        if (group != null) {
            holder.titleView.setText(group.getName());
        }
        return convertView;
    }

    /**
     * The fixed entries take their ids from AppUtils constants. Caller item k ends up at position
     * k + 3, and each add notifies the attached view.
     */
    public void setGroups(ArrayList<IdNamePair> items) {
        boolean debug = PlayListAdapter.debugMode;
        clear();
        IdNamePair back = new IdNamePair();
        back.setId(AppUtils.VOD_BACK_TO_TV);
        back.setName(AppUtils.backToTvLabel);
        add(back);

        IdNamePair search = new IdNamePair();
        search.setId(AppUtils.VOD_SEARCH);
        search.setName(AppUtils.vodSearchLabel);
        add(search);

        IdNamePair favorite = new IdNamePair();
        favorite.setId(AppUtils.VOD_FAVORITES);
        favorite.setName(AppUtils.vodFavoritesLabel);
        add(favorite);

        for (int i = 0; i < items.size(); i++) {
            IdNamePair group = items.get(i);
            add(group);
            if (debug) {
                break;
            }
        }
    }

    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
    }

    /**
     * Delegates to ArrayAdapter.getItem, which does not bounds-check, so an out-of-range position
     * throws.
     */
    public IdNamePair getGroup(int position) {
        return getItem(position);
    }

    /**
     * Uses the same layout as the collapsed view, so drop-down rows look the same as the selected
     * row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createGroupView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createGroupView(position, convertView, parent);
    }
}
