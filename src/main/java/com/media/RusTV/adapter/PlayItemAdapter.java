package com.media.RusTV.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.R;
import com.media.RusTV.service.NewsItem;

import java.util.ArrayList;

public class PlayItemAdapter extends ArrayAdapter<NewsItem> {
    private static String xorDecode(char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (chars[i] ^ ("\u000eGYsQ".toCharArray()[i % 5]));
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'Q';
        }
        return chars;
    }
    // Encoded string constants
    private static final String[] strings = {
            xorDecode(toChars("")),
            xorDecode(toChars("")),            
    };			

    private Context context;

    public PlayItemAdapter(
            Context context,
            ArrayList<NewsItem> programs
    ) {
        super(context, R.layout.play_simple_item);
        this.context = context;
        replaceItems(programs);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public NewsItem getItem(int position) {
        return position >= 0 && position < getCount() ? super.getItem(position) : null;
    }

    public void replaceItems(ArrayList<NewsItem> filtered) {
        boolean debug = PlayListAdapter.debugMode;
        clear();
        for (int i = 0; i < filtered.size(); i++) {
            NewsItem program = filtered.get(i);
            if (program.getDescription().length() == 0) {
				program.setDescription(getContext().getResources().getText(R.string.selectVideoFile).toString());
            }
            add(program);
            if (debug) {
                break;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[0]);
            convertView = inflater.inflate(R.layout.play_simple_item, null);
        }

        NewsItem program = getItem(position);
        if (program != null) {
            TextView titleView = (TextView) convertView.findViewById(R.id.name);
            if (titleView != null) {
				if(program.getImage().equals(""))
					titleView.setText(program.getDescription());
				else
					titleView.setText(String.format(strings[1], program.getDescription(), program.getImage()));
                if (PlayListAdapter.debugMode) {
                    titleView.setText(String.format(strings[1], program.getDescription(), program.getImage()));
                }
				titleView.setPadding(0, 15, 0, 15);
			}
        }
        return convertView;
    }
}
