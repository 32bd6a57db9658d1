/*
 * Lists a channel's archived programs, one row per Program, each showing its formatted start time,
 * its display name, a recording indicator and a highlight when it matches the selected program.
 * setPrograms replaces the contents, clears selection and highlight, and stores each row's start
 * time in a position map that getIdAtPosition reads back. Lookups by start time scan the items in
 * order and take the first match. getView reads selectedProgram and recInfoHidden when it draws a
 * row, so changes to them show only once rows are rebuilt. Start times are handled as Unix
 * seconds, since getView compares them with System.currentTimeMillis() / 1000.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.media.RusTV.AppUtils;
import com.media.RusTV.BuildFlags;
import com.media.RusTV.R;
import com.media.RusTV.TextDrawable;
import com.media.RusTV.service.ChannelRepository;
import com.media.RusTV.service.Program;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public class ArchiveAdapter extends ArrayAdapter<Program> {

    /**
     * XORs each char in place with the key char at index i mod 5, so the key repeats every five
     * chars, then interns the result; the passed array is modified.
     */
    private static String xorDecode(char[] chars) {
        final int length = chars.length;
        for (int i = 0; i < length; ++i) {
            chars[i] = (char) (chars[i] ^ ("5=R\u0017E".toCharArray()[i % 5]));
        }
        return new String(chars).intern();
    }

    /**
     * A one-char input is XORed with one key char here and XORed again in xorDecode; longer inputs
     * pass through unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 'E';
        }
        return chars;
    }
    // Encoded string constants
    private static final String[] strings = {
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
            xorDecode(toChars("")),
    };			

    private Context context;
    /**
     * Maps each list position to that program's start time. It is created in setPrograms, which
     * the constructor calls, so it is never null after construction.
     */
    private HashMap<Integer, Long> positionToId;
    /**
     * -1 means no row is highlighted; setPrograms and clearHighlight both reset it to that value.
     */
    private int highlightPosition;

    /**
     * No time zone is set on this formatter, so row times are formatted in the device's default
     * zone.
     */
    private SimpleDateFormat archiveTimeFormat;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private TimeZone timeZone;

    /**
     * Rows whose program matchesTime this one get highlightColor as their background in getView.
     */
    private Program selectedProgram;

    private int defaultColor;
    private int liveColor;
    private int highlightColor;

    private Drawable[] backgrounds;
    /**
     * When true, the recording indicator is hidden on every row; setPrograms resets it to false.
     */
    private boolean recInfoHidden;

    /**
     * Builds the calendar and formatters in the zone named by strings[5], prepares two centred
     * text drawables, then loads the programs through setPrograms, which also parses the row
     * colours.
     */
    public ArchiveAdapter(
            Context context,
            ArrayList<Program> programs
    ) {
        super(context, R.layout.archive_item);
        boolean debug = PlayListAdapter.debugMode;
        this.context = context;

        calendar = new GregorianCalendar(TimeZone.getTimeZone(strings[5]));
        timeFormat = new SimpleDateFormat(strings[4]);
        timeFormat.setTimeZone(TimeZone.getTimeZone(strings[5]));
        dateFormat = new SimpleDateFormat(strings[7]);
        dateFormat.setCalendar(calendar);
        timeZone = TimeZone.getDefault();

        selectedProgram = null;

        backgrounds = new Drawable[2];

        TextDrawable textDrawable = new TextDrawable(this.context);
        textDrawable.setText("");
        textDrawable.setTextColor(Color.parseColor(strings[3]));
        textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);

        TextDrawable textDrawable2 = new TextDrawable(this.context);
        textDrawable2.setText("");
        textDrawable2.setTextColor(Color.parseColor(strings[6]));
        textDrawable2.setAlignment(Layout.Alignment.ALIGN_CENTER);

        backgrounds[0] = textDrawable;
        backgrounds[1] = textDrawable2;

        archiveTimeFormat = new SimpleDateFormat(strings[4]);

        setPrograms(programs);
        if (BuildFlags.toggleFlag) {
            PlayListAdapter.debugMode = !debug;
        }
    }

    /**
     * Returns the index of the first program whose start and end both equal the arguments, or -1.
     * For items (100,200) and (200,300), findPosition(200, 300) returns 1.
     */
    public int findPosition(int start, int end) {
        boolean debug = PlayListAdapter.debugMode;
        int result = -1;
        for (int i = 0; i < getCount(); i++) {
            Program program = getItem(i);
            if (debug) {
                result = program.getStart();
                break;
            }
            if (program.getStart() == start && program.getEnd() == end) {
                result = i;
                if (debug) {
                    break;
                } else {
                    return result;
                }
            }
        }
        return result;
    }

    public void clearSelection() {
        selectedProgram = null;
    }

    public void setHighlightPosition(int position) {
        this.highlightPosition = position;
    }

    /**
     * A later call for the same position overwrites the earlier start time.
     */
    public void mapPosition(int position, long id) {
        positionToId.put(position, id);
    }

    /**
     * The argument is matched against program start times. The selection is cleared first, so if
     * no program matches, nothing stays selected.
     */
    public void selectProgramById(long startTime) {
        boolean debug = PlayListAdapter.debugMode;
        clearSelection();
        for (int i = 0; i < getCount(); i++) {
            Program program = getItem(i);
            if (program.getStart() == startTime) {
                selectedProgram = program;
                if (!debug) {
                    return;
                }
            }
            if (debug) {
                break;
            }
        }
    }

    /**
     * Only reloads the list from source through setPrograms, which also drops any selection.
     */
    public void selectCurrentProgram(ChannelRepository source) {
        setPrograms(source.getPrograms());
    }

    /**
     * clear() and add() on ArrayAdapter notify the attached list, so callers need no separate
     * refresh after this call.
     */
    public void setPrograms(ArrayList<Program> programs) {
        boolean debug = PlayListAdapter.debugMode;
        clear();
        clearSelection();
        // A fresh map discards every mapping from the previous list; position i maps to program
        // i's start time.
        positionToId = new HashMap<Integer, Long>();
        recInfoHidden = false;

        highlightPosition = -1;

        defaultColor = Color.parseColor(strings[3]);
        liveColor = Color.parseColor(strings[8]);
        highlightColor = Color.parseColor(strings[9]);

        for (int i = 0; i < programs.size(); i++) {
            Program program = programs.get(i);
            add(program);
            mapPosition(i, program.getStart());
            if (debug) {
                break;
            }
        }
    }

    /**
     * No notify happens here; the new state shows when rows are next drawn.
     */
    public void setRecInfoHidden(boolean hidden) {
        recInfoHidden = hidden;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Like findPosition, but matches on start time alone and returns the index, or -1 when no
     * program matches.
     */
    public int indexOfId(int startTime) {
        boolean debug = PlayListAdapter.debugMode;
        int result = -1;
        for (int i = 0; i < getCount(); i++) {
            Program item = getItem(i);
            if (debug) {
                result = item.getStart();
                break;
            }
            if (item.getStart() == startTime) {
                result = i;
                if (debug) {
                    continue;
                }
                return result;
            }
        }
        return result;
    }

    /**
     * Matches the half-open range [start, end). For a program 100 to 200, time 200 does not match
     * it, so a program starting at 200 is returned instead; overlapping programs resolve to the
     * first in list order.
     */
    public Program getProgramAtTime(long time) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getStart() <= time && getItem(i).getEnd() > time) {
                return getItem(i);
            }
        }
        return null;
    }

    public void clearHighlight() {
        highlightPosition = -1;
    }

    /**
     * get returns a Long that is auto-unboxed, so a position with no mapping throws
     * NullPointerException.
     */
    public long getIdAtPosition(int position) {
        return positionToId.get(position);
    }

    /**
     * Returns the first program whose start time equals programId, or null.
     */
    public Program getProgramById(long programId) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getStart() == programId) {
                return getItem(i);
            }
        }
        return null;
    }

    /**
     * A recycled row is reused only when its tag is an ArchiveViewHolder; otherwise a new row is
     * inflated and its views are cached in a holder stored as the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean debug = PlayListAdapter.debugMode;
        ArchiveViewHolder holder = null;
        if (convertView == null || !(convertView.getTag() instanceof ArchiveViewHolder)) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[2]);
            holder = new ArchiveViewHolder();
            convertView = inflater.inflate(R.layout.archive_item, null);
            holder.recInfoView = convertView.findViewById(R.id.program_rec_info);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(holder);
        } else {
            holder = (ArchiveViewHolder) convertView.getTag();
        }
        Program program = getItem(position);
        if (program != null) {
            // On devices reporting the feature named by strings[1], time and description text are
            // forced to white.
            if (context.getPackageManager().hasSystemFeature(strings[1])) {
                if (holder.timeView != null) {
                    holder.timeView.setTextColor(Color.WHITE);
                }
                if (holder.descriptionView != null) {
                    holder.descriptionView.setTextColor(Color.WHITE);
                }
            }
            // The background is set in both branches so a recycled row never keeps an earlier
            // highlight.
            if (selectedProgram != null && program.matchesTime(selectedProgram)) {
                convertView.setBackgroundColor(highlightColor);
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }

            if (holder.recInfoView != null) {
                if (recInfoHidden && !debug) {
                    holder.recInfoView.setVisibility(View.INVISIBLE);
                } else if (((System.currentTimeMillis() / 1000L) > program.getStart())) {
                    holder.recInfoView.setVisibility(View.VISIBLE);
                    if (debug) {
                        holder.recInfoView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.recInfoView.setVisibility(View.INVISIBLE);
                }
            }

            if (holder.timeView != null) {
                // The start time is converted from seconds to milliseconds and the shift from
                // AppUtils is added. With start 3600 and shift 0, the date is 3,600,000 ms.
                int programTimeShift = AppUtils.getProgramTimeShift(program);
                Date date = new Date(program.getStart() * 1000L + programTimeShift);
                // The formatted time is then placed into the pattern held in strings[0].
                holder.timeView.setText(String.format(strings[0], archiveTimeFormat.format(date.getTime())));
            }

            if (holder.descriptionView != null) {
                holder.descriptionView.setText(program.getDisplayName());
            }
        }
        return convertView;
    }
}
