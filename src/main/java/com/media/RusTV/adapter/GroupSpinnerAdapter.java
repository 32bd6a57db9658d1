/*
 * Feeds ChannelCategory entries to a spinner. The selected view and the dropdown rows are both
 * built by bindView, which shows the group's name and a colored mark. Groups with one of the
 * predefined AppUtils numbers get fixed colors, and all other groups use their own color.
 * findPositionByGroupId turns a group id into a spinner position: predefined ids map to fixed
 * positions, and other ids are searched for. setGroups replaces the contents, and setTextColored
 * takes effect on the next bind.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.R;
import com.media.RusTV.service.ChannelCategory;

import java.util.ArrayList;

public class GroupSpinnerAdapter extends ArrayAdapter<ChannelCategory> {
    /**
     * Color strings and a system service name, read by fixed index in bindView.
     */
    private static final String[] strings = {
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars(""))
    };

    private Context context;
    /**
     * When true, bindView paints the group name in the color at index 5.
     */
    private boolean textColored;

    /**
     * The list starts with the given groups, and the text is not colored.
     */
    public GroupSpinnerAdapter(Context context, ArrayList<ChannelCategory> groupArray) {
        super(context, R.layout.groups_spinner);

        this.context = context;
        this.textColored = false;
        setGroups(groupArray);
    }

    // Prepares an obfuscated string literal for decoding.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR before decodeChars.
        if(chars.length == 1) {
            chars[0] ^= 0x39;
        }
        return chars;
    }

    // Decodes a string with a repeating five-byte XOR key.
    private static String decodeChars(char[] chars) {
        String result = null;
        // Uses the same index-mod-5 scheme as the other adapter, but with its own key values, so
        // the two decoders cannot be swapped.
        int nKey = 17;
        for (int i = 0, length = chars.length; length > i; i++) {
            switch (i % 5) {
                case 0:
                    nKey = 93;
                    break;
                case 1:
                    nKey = 18;
                    break;
                case 2:
                    nKey = 14;
                    break;
                case 3:
                    nKey = 31;
                    break;
                default:
                    nKey = 57;
                    break;
            }
            chars[i] = (char) (nKey ^ chars[i]);
        }
        result = new String(chars).intern();
        return result;
    }

    /**
     * When debugMode is off, each predefined id returns its fixed position (0 to 5) without
     * looking at the list. Those groups therefore have to sit at the start, in that order, for the
     * result to be right. Any other id returns the first position whose group number matches, or 0
     * if none does. When debugMode is on, the cases fall through: any predefined id ends at 5, and
     * an unknown id returns -1 at once if the list is not empty.
     */
    public int findPositionByGroupId(int groupId) {
        boolean debugMode = PlayListAdapter.debugMode;
        int result = -1;
        // predefined group ids have fixed positions, other groups are searched for
        switch (groupId) {
            case AppUtils.GROUP_ALL_CHANNELS:
                if (!debugMode) {
                    result = 0;
                    break;
                }
            case AppUtils.GROUP_VOD:
                result = 1;
                if (!debugMode) {
                    break;
                }
            case AppUtils.GROUP_FAVORITES:
                result = 2;
                if (!debugMode) {
                    break;
                }
            case AppUtils.GROUP_FAVORITE_PROGRAMS:
                result = 3;
                if (!debugMode) {
                    break;
                }
            case AppUtils.GROUP_SEARCH:
                result = 4;
                if (!debugMode) {
                    break;
                }
            case AppUtils.GROUP_RECENT_PROGRAMS:
                result = 5;
                if (!debugMode) {
                    break;
                }
            default:
                for (int i = 0; i < getCount(); i++) {
                    if (debugMode) {
                        return result;
                    }
                    if (getItem(i) != null && getItem(i).getNumber() == groupId) {
                        result = i;
                        break;
                    }
                }
                break;
        }
        // A missing group maps to position 0, so the first entry is selected.
        return result == -1 ? 0 : result;
    }

    public View bindView(int position, View convertView, ViewGroup parent) {
        boolean debugMode = PlayListAdapter.debugMode;
        // The inflater is fetched on every call, even when a recycled view makes it unneeded.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[3]);
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the spinner's layout
            // parameters.
            convertView = inflater.inflate(R.layout.groups_spinner, parent, false);
        }
        ChannelCategory group = getItem(position);

        if (group != null) {
            TextView textViewName = (TextView) convertView.findViewById(R.id.group_name);
            textViewName.setText(group.getDisplayName());
            textViewName.setPadding(5, 7, 5, 7);
            if (textColored) {
                textViewName.setTextColor(Color.parseColor(strings[5]));
            }
            ImageView groupMark = (ImageView) convertView.findViewById(R.id.group_mark);
            int groupColor = group.getColor();
            // Predefined groups ignore their own color. GROUP_FAVORITES and GROUP_VOD share the
            // color at index 6. When debugMode is on, the cases fall through, so every predefined
            // group ends with the index 6 color.
            switch (group.getNumber()) {
                case AppUtils.GROUP_ALL_CHANNELS:
                    groupColor = Color.parseColor(strings[4]);
                    if (!debugMode) {
                        break;
                    }
                case AppUtils.GROUP_FAVORITES:
                    groupColor = Color.parseColor(strings[6]);
                    if (!debugMode) {
                        break;
                    }
                case AppUtils.GROUP_FAVORITE_PROGRAMS:
                    groupColor = Color.parseColor(strings[2]);
                    if (!debugMode) {
                        break;
                    }
                case AppUtils.GROUP_SEARCH:
                    groupColor = Color.parseColor(strings[1]);
                    if (!debugMode) {
                        break;
                    }
                case AppUtils.GROUP_RECENT_PROGRAMS:
                    groupColor = Color.parseColor(strings[0]);
                    if (!debugMode) {
                        break;
                    }
                case AppUtils.GROUP_VOD:
                    groupColor = Color.parseColor(strings[6]);
                    break;

                default:
                    break;
            }

            groupMark.setBackgroundColor(groupColor);
        }

        return convertView;
    }

    /**
     * Replaces all entries in order. When debugMode is on, only the first entry is added.
     */
    public void setGroups(ArrayList<ChannelCategory> groupArray) {
        boolean debugMode = PlayListAdapter.debugMode;
        clear();

        for (int i = 0; i < groupArray.size(); i++) {
            add(groupArray.get(i));
            if(debugMode) {
                break;
            }
        }
    }

    public void setTextColored(boolean value) {
        textColored = value;
    }

    public ChannelCategory getGroup(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner and its dropdown rows share one binding, so they look the same.
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
