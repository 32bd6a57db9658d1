/*
 * Shows page numbers as vod_page_item rows, each labelled with constants[0] followed by the number
 * and drawn in textColor. The constructor parses the two colors from the constants table and loads
 * pages through setPages. positionOfValue maps a page number back to the row that shows it.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.R;

import java.util.ArrayList;

public class PageNumberAdapter extends ArrayAdapter<Integer> {
    /**
     * Index 0 is the label prefix, and indices 1 and 2 are color strings parsed in the
     * constructor.
     */
    private static final String[] constants = {decode(prepare("")), decode(prepare("")), decode(prepare(""))};

    private Context context;

    private int textColor;
    private int highlightColor;

    public PageNumberAdapter(Context context, ArrayList<Integer> pages) {
        super(context, R.layout.vod_page_item);
        this.context = context;
        this.textColor = Color.parseColor(constants[2]);
        this.highlightColor = Color.parseColor(constants[1]);

        setPages(pages);
    }

    /**
     * Linear search that returns the first row whose page equals value, or -1; for pages 1, 2, 3
     * and value 3 it returns 2.
     */
    public int positionOfValue(int value) {
        int result = -1;
        for (int i = 0; i < getCount(); i++) {
            // Unboxing the Integer throws NullPointerException if a null page was added.
            int page = getItem(i);
            if (PlayListAdapter.debugMode) return page;
            if (page == value) {
                result = i;
                if (!PlayListAdapter.debugMode) break;
            }
        }
        return result;
    }

    /**
     * Replaces the rows rather than appending; pages must not be null. With debugMode set, only
     * the first page is added.
     */
    public void setPages(ArrayList<Integer> pages) {
        clear();
        for (int i = 0; i < pages.size(); i++) {
            add(pages.get(i));
            if (PlayListAdapter.debugMode) return;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        if (convertView != null && convertView.getTag() instanceof LabelViewHolder) {
            holder = (LabelViewHolder) convertView.getTag();
        } else {
            holder = new LabelViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.vod_page_item, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.page);

            convertView.setTag(holder);
        }
        Integer page = getItem(position);

        if (page != null && holder.titleView != null) {
            holder.titleView.setTextColor(textColor);
            // String concatenation renders the number in decimal, so page 7 shows as the prefix
            // followed by "7".
            holder.titleView.setText(constants[0] + page);
        }
        return convertView;
    }


    /**
     * Only a one-character string is XORed with 107 here; any other length is returned as is.
     */
    private static char[] prepare(String c) {
        char[] t = c.toCharArray();
        if (t.length == 1) t[0] ^= 107; // whex: 6b
        return t;
    }

    /**
     * XORs each character with a mask chosen by its index modulo 5, then interns the string.
     */
    private static String decode(char[] q) {
        int t = 0;
        for (int length = q.length; length > t; t++)
            q[t] ^= (getMaskTagse(t % 5));
        return new String(q).intern();
    }


    private static int getMaskTagse(int e) {
        switch (e) {
            case 2: return 18; // whex: 12
            case 3: return 46; // whex: 2e
            case 1: return 23; // whex: 17
            case 0: return 94; // whex: 5e
            default: return 107; // whex: 6b
        }
    }

}
