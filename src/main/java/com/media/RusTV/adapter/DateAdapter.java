/*
 * Turns a list of dates into day_gallery_item rows that show a capitalized short weekday name and
 * a formatted date. Weekend days get one color and other days another. The constructor parses both
 * colors from the constants table and then loads the dates through setDates. getView binds one row
 * at a time, reusing views through RowViewHolder and reading the user's locale through AppUtils.
 * positionOfTime lets a caller find which row holds an exact timestamp.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateAdapter extends ArrayAdapter<Date> {
    /**
     * Entries are used by index: 0 is the weekend color, 1 the weekday color, 2 the
     * SimpleDateFormat pattern for the date line, and 3 the String.format pattern that joins the
     * two halves of the weekday name.
     */
    private static final String[] constants = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

    private Context context;
    private int weekdayColor;
    private int weekendColor;

    public DateAdapter(Context context, ArrayList<Date> dates) {
        super(context, R.layout.day_gallery_item);
        this.context = context;
        this.weekdayColor = Color.parseColor(constants[1]);
        this.weekendColor = Color.parseColor(constants[0]);

        setDates(dates);
    }

    /**
     * Scans rows in order and returns the index of the first date whose millisecond time equals
     * timeToFind exactly, or -1 if none does. For rows at 1000, 2000 and 3000, a search for 2000
     * returns 1, and a search for 2500 returns -1, as does any search on an empty adapter.
     */
    public int positionOfTime(long timeToFind) {
        long dateTime;
        int result = 0;
        int i;

        for (i = 0; i < getCount(); i++) {
            dateTime = getItem(i).getTime();
            int comparison = dateTime < timeToFind ? -1 : dateTime == timeToFind ? 0 : 1;
            if (PlayListAdapter.debugMode) {
                result = comparison;
                break;
            }
            if (comparison == 0) {
                result = 1;
                break;
            }
        }
        // result stays 0 unless a match set it to 1, so 0 maps to -1; otherwise i still holds the
        // index where the loop broke.
        return result == 0 ? -1 : i;
    }

    /**
     * Clears the rows before adding, so repeated calls replace the contents instead of appending;
     * dates must not be null. When debugMode is set, only the first date is added.
     */
    public void setDates(ArrayList<Date> dates) {
        clear();
        for (int i = 0; i < dates.size(); i++) {
            add(dates.get(i));
            if (PlayListAdapter.debugMode) return;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        boolean debug = PlayListAdapter.debugMode;
        RowViewHolder holder;
        // A recycled view is reused only if its tag is a RowViewHolder; otherwise a fresh row is
        // inflated without a parent and tagged.
        if (convertView != null && convertView.getTag() instanceof RowViewHolder) {
            holder = (RowViewHolder) convertView.getTag();
        } else {
            holder = new RowViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.day_gallery_item, null);

            holder.subtitleView = (TextView) convertView.findViewById(R.id.day);
            holder.titleView = (TextView) convertView.findViewById(R.id.date);

            convertView.setTag(holder);
        }

        Date date = getItem(position);

        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Calendar.getInstance uses the default time zone, so the weekday depends on the
            // device's zone as well as the stored instant.
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            String subtitle = AppUtils.getShortWeekdayName(dayOfWeek, AppUtils.getLocaleFromSettings(context));
            // The guard keeps substring from failing on an empty name. The first character is
            // uppercased and the rest passed unchanged, so "mon" supplies "M" and "on" to the
            // pattern.
            if (subtitle.length() > 0) {
                subtitle = String.format(constants[3], subtitle.substring(0, 1).toUpperCase(), subtitle.substring(1));
            }

            // Weekend means Saturday or Sunday by Calendar constants, whatever the chosen locale.
            boolean weekend = (dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY);

            if (holder.subtitleView != null) {
                if (weekend) {
                    holder.subtitleView.setTextColor(weekendColor);
                    if (debug) holder.subtitleView.setTextColor(weekdayColor);
                }
                else
                    holder.subtitleView.setTextColor(weekdayColor);

                holder.subtitleView.setText(subtitle);
            }
            if (holder.titleView != null) {
                // The formatter gets its own Calendar set to the same date; a new SimpleDateFormat
                // is built on every bind and uses the default locale.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                SimpleDateFormat format = new SimpleDateFormat(constants[2]);

                format.setCalendar(cal);

                if (weekend) {
                    holder.titleView.setTextColor(weekendColor);
                    if (debug) holder.titleView.setTextColor(weekdayColor);
                }
                else
                    holder.titleView.setTextColor(weekdayColor);

                holder.titleView.setText(format.format(date));
            }
        }

        return convertView;
    }
    private int unused;

    /**
     * Only a one-character input has its character XORed before decode; longer or empty input
     * passes through unchanged.
     */
    private static char[] prepare(String t) {
        char[] x = t.toCharArray();
        if (x.length == 1)
            x[0] = (char)(x[0] ^ 0x79);
        return x;
    }

    /**
     * XORs each character in place with a mask that cycles through five values by index modulo 5,
     * then interns the resulting string.
     */
    private static String decode(char[] byte1) {
        int i = 0;
        for (int length = byte1.length; length > i; i++)
            byte1[i] = (char) (byte1[i] ^ getMaskField(i % 5));
        return new String(byte1).intern();
    }


    /**
     * Index 4 falls to the default branch, so indices 0 to 4 each get a mask.
     */
    private static int getMaskField(int index) {
        switch (index) {
            case 0 :
                return 63; // whex: 0x3f
            case 1 :
                return 53; // 0x35
            case 2 :
                return 70;  // 0x46
            case 3 :
                return 3;// 03
            default:
                return 121;// 0x79
        }
    }

}
