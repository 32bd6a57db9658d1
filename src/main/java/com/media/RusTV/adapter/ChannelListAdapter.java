/*
 * Turns a list of Channel objects into ListView rows, where each row is either a day header or a
 * channel or program row. One of four loaders refills the list: setChannels, setFlatChannels,
 * setPrograms or setBroadcasts. Each one first calls resetItems. The two schedule loaders insert a
 * header whenever the weekday changes and record its position in headerPositions, which
 * getItemViewType and isEnabled consult. getView reuses a per-row holder and, for channel rows,
 * loads the icon and builds the name label, time text, progress bar and favorite mark.
 * scheduleMode, set by whichever loader ran last, changes what each row shows, and many steps also
 * branch on the static PlayListAdapter.debugMode flag.
 */
package com.media.RusTV.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.media.RusTV.AlphaGradientDrawable;
import com.media.RusTV.AppUtils;
import com.media.RusTV.BuildFlags;
import com.media.RusTV.EpgProgram;
import com.media.RusTV.R;
import com.media.RusTV.service.AppConfig;
import com.media.RusTV.service.Channel;
import com.media.RusTV.service.Program;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeSet;

public class ChannelListAdapter extends ArrayAdapter<Channel> {
    /**
     * Table of format patterns, time zone ids, color strings and a system service name, decoded
     * once when the class loads. Code throughout reads entries by fixed index (0 to 10), so
     * reordering or removing an entry changes every use of the later indexes.
     */
    private static final String[] strings = {
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars("")),
            decodeChars(toXorChars(""))
    };

    /**
     * Used to get the layout inflater, the locale from settings and the player mode.
     */
    private Context context;
    private TimeZone timeZone;

    private SimpleDateFormat timeFormatUtc;
    private SimpleDateFormat timeFormatUtcCopy;
    /**
     * Formats the start and end times in getView using the device's default time zone. A single
     * SimpleDateFormat instance serves every row, and that class is not thread-safe, so it must
     * only be called from the thread that runs getView.
     */
    private SimpleDateFormat localTimeFormat;
    private SimpleDateFormat dayFormat;

    /**
     * resetViewBeforeLoading clears a recycled ImageView before its new icon arrives, so a row
     * never briefly shows the previous row's picture. Icons are cached both in memory and on disc.
     */
    private DisplayImageOptions imageOptions;

    /**
     * setPrograms and setBroadcasts set this to true, and setChannels and setFlatChannels set it
     * to false. When it is true, getView hides progress bars and favorite marks and gives header
     * rows the separator background.
     */
    private boolean scheduleMode;

    /**
     * ListView uses the view type as an index into its recycler, so every value returned by
     * getItemViewType must lie between 0 and getViewTypeCount() - 1.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_CHANNEL = 0;
    private static final int TYPE_EXTRA = 2;

    /**
     * Adapter positions that hold header placeholders. addHeader fills it and resetItems empties
     * it. It stays valid only while items are added at the end of the list and never inserted or
     * removed in between.
     */
    private TreeSet<Integer> headerPositions;
    /**
     * Recomputed by resetItems from the player mode. When it is true, channel rows show only the
     * channel name, without the number.
     */
    private boolean connected;

    private AlphaGradientDrawable headerBackground;
    /**
     * A single drawable shared by every header row while in schedule mode, so changing its alpha
     * or colors affects all headers at once.
     */
    private AlphaGradientDrawable separatorBackground;

    /**
     * The super call passes only the layout and no item list. Items are added afterwards through
     * setFlatChannels, so a new adapter starts in channel mode with no headers. When debugMode is
     * on, each construction also flips the global BuildFlags.toggleFlag.
     */
    public ChannelListAdapter(Context context, ArrayList<Channel> items) {
        super(context, R.layout.channel_list_item);
        boolean debugMode = PlayListAdapter.debugMode;
        this.headerPositions = new TreeSet<>();
        this.connected = false;

        imageOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        this.context = context;
        this.timeZone = TimeZone.getDefault();

        this.dayFormat = new SimpleDateFormat(strings[0]);
        this.dayFormat.setTimeZone(TimeZone.getTimeZone(strings[2]));

        this.timeFormatUtc = new SimpleDateFormat(strings[3]);
        this.timeFormatUtc.setTimeZone(TimeZone.getTimeZone(strings[2]));

        this.timeFormatUtcCopy = new SimpleDateFormat(strings[3]);
        this.timeFormatUtcCopy.setTimeZone(TimeZone.getTimeZone(strings[2]));

        this.headerBackground = new AlphaGradientDrawable(null, Color.TRANSPARENT);
        headerBackground.setCornerRadius(0f);

        this.separatorBackground = new AlphaGradientDrawable(null, Color.TRANSPARENT);
        separatorBackground.setCornerRadius(0f);
        separatorBackground.setShape(GradientDrawable.RECTANGLE);
        separatorBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        localTimeFormat = new SimpleDateFormat(strings[3]);

        setFlatChannels(items);

        if (debugMode) {
            BuildFlags.toggleFlag = !BuildFlags.toggleFlag;
        }
    }

    // Prepares an obfuscated string literal for decoding.
    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        // Only single-character input gets this extra XOR. The array is then handed to
        // decodeChars, which changes it in place.
        if(chars.length == 1) {
            chars[0] ^= 0x11;
        }
        return chars;
    }

    // Decodes a string with a repeating five-byte XOR key.
    private static String decodeChars(char[] chars) {
        String result = null;
        // The key depends on the index mod 5, so it repeats every five characters. For example,
        // index 7 gives 7 % 5 = 2 and takes the case 2 key, the same key as index 2.
        int nKey = 17;
        for (int i = 0, length = chars.length; length > i; i++) {
            switch (i % 5) {
                case 0:
                    nKey = 73;
                    break;
                case 1:
                    nKey = (short) 86;
                    break;
                case 2:
                    nKey = (char) 31;
                    break;
                case 3:
                    nKey = 98;
                    break;
                default:
                    nKey = 17;
                    break;
            }
            chars[i] = (char) (nKey ^ chars[i]);
        }
        // intern returns the canonical pooled instance, so decoded strings that are equal share
        // one object.
        result = new String(chars).intern();
        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Header rows and channel rows are recycled in separate pools, even though both inflate
        // the same layout.
        return 2;
    }

    /**
     * Scans positions in order, skipping header rows, and copies the program title, start, end and
     * timestamp into the first stored channel whose id matches. It returns that position so the
     * caller can refresh that row, or -1 when there is no match or the list is empty. When
     * debugMode is on, it instead returns the view type of position 0 without changing anything.
     */
    public int updateChannel(Channel channel) {
        boolean debugMode = PlayListAdapter.debugMode;
        int resultPos = -1;
        for (int i = 0; i < getCount(); i++) {
            int type = getItemViewType(i);
            if (debugMode) {
                resultPos = type;
                break;
            }

            if (type == TYPE_CHANNEL) {
                Channel channelItem = getItem(i);
                if (channelItem.getChannelId() == channel.getChannelId()) {
                    channelItem.setProgramTitle(channel.getProgramTitle());
                    channelItem.setStartTime(channel.getStartTime());
                    channelItem.setEndTime(channel.getEndTime());
                    channelItem.setTimestamp(channel.getTimestamp());

                    if (!debugMode) {
                        return i;
                    }
                    resultPos = i;
                }
            }
            if (debugMode) {
                break;
            }
        }
        return resultPos;
    }

    public void resetItems() {
        // Player mode 0 means not connected, and any other value means connected.
        connected = AppUtils.getPlayerMode(context) != 0;

        // The items and the header positions are cleared together so that positions recorded
        // earlier can never point at new rows.
        this.clear();
        headerPositions.clear();
    }

    /**
     * A header is an empty Channel whose category carries the label that getView shows. Right
     * after add, its position is getCount() - 1.
     */
    public void addHeader(String day) {
        Channel header = new Channel();
        header.setCategory(day);

        add(header);
        headerPositions.add(getCount() - 1);
    }

    /**
     * Rebuilds the list as a schedule, placing a header before each run of programs that fall on
     * the same weekday. For example, programs starting Monday 23:00, Tuesday 01:00 and Tuesday
     * 02:00 give the rows: Monday header, program 1, Tuesday header, program 2, program 3. Only a
     * change of weekday starts a new header, so two consecutive programs seven days apart share
     * one header. Null entries are skipped. When debugMode is on, the loop stops at the first
     * entry.
     */
    public void setPrograms(ArrayList<Program> programs) {
        boolean debugMode = PlayListAdapter.debugMode;
        scheduleMode = true;

        resetItems();

        int lastDayOfWeek = -1;
        for (Program p : programs) {
            if (p == null) {
                if (debugMode) {
                    break;
                }
                continue;
            }
            // getStart is in seconds, and Date needs milliseconds.
            Date date = new Date(p.getStart() * 1000L);

            // Calendar.getInstance uses the default time zone, so programs are grouped by the
            // device's local day.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dow = cal.get(Calendar.DAY_OF_WEEK);

            if (lastDayOfWeek != dow) {
                String day = AppUtils.getWeekdayName(dow, AppUtils.getLocaleFromSettings(context));

                // Capitalizes the first letter of the weekday name. An empty name is left as it
                // is.
                if (day.length() > 0) {
                    day = day.substring(0, 1).toUpperCase() + day.substring(1);
                }

                // A new formatter is built for each header and bound to that program's calendar.
                SimpleDateFormat dateFormat = new SimpleDateFormat(strings[0]);
                dateFormat.setCalendar(cal);

                addHeader(String.format(strings[1], day, dateFormat.format(date)));
                lastDayOfWeek = dow;
            }

            Channel channel = new Channel();
            channel.setStartTime(p.getStart());
            channel.setEndTime(p.getEnd());
            channel.setProgramTitle(p.getDisplayName());

            // The channel is looked up by the value of getNotifyTime(). If nothing is found, the
            // row keeps only the times and the title, and its other fields stay at their Channel
            // defaults.
            Channel chan = AppConfig.getInstance().getParser().findChannelById(p.getNotifyTime());
            if (chan != null) {
                channel.setChannelId(chan.getChannelId());
                channel.setNumber(chan.getNumber());
                channel.setName(chan.getName());
                channel.setIcon(chan.getIcon());
                // getView passes getShortName() to the image loader, so this value is what loads
                // as the row's picture.
                channel.setShortName(AppConfig.getInstance().getParser().getTitle());
                channel.setAdult(chan.isAdult());
                channel.setHasArchive(chan.isHasArchive());
                channel.setColor(chan.getColor());
                channel.setTimestamp(chan.getTimestamp());
            }
            add(channel);

            if (debugMode) {
                break;
            }
        }
    }

    /**
     * Returns a new list of every item in adapter order, header placeholders included. When
     * debugMode is on, the loop condition fails at once and the list comes back empty.
     */
    public ArrayList<Channel> getChannels() {
        boolean debugMode = PlayListAdapter.debugMode;
        ArrayList<Channel> channels = new ArrayList<>();
        for (int i = 0; i < getCount() && !debugMode; ++i) {
            channels.add(getItem(i));
            if(debugMode) {
                break;
            }
        }
        return channels;
    }

    /**
     * Loads a plain channel list with no headers, leaving out any item whose id is -1.
     * ArrayAdapter keeps the given objects themselves, so updateChannel later writes into the
     * caller's Channel instances.
     */
    public void setChannels(ArrayList<Channel> items) {
        boolean debugMode = PlayListAdapter.debugMode;
        this.scheduleMode = false;

        resetItems();

        for (int i = 0; i < items.size(); ++i) {
            Channel item = items.get(i);
            if (item.getChannelId() != -1) {
                add(item);
            }
            if (debugMode) {
                break;
            }
        }
    }

    /**
     * Follows the same weekday grouping as setPrograms, but reads EpgProgram fields into Channel
     * fields as follows. getId becomes the start time in seconds and getStartTime the end time.
     * getIndex becomes the channel id, getDescription the name and getUrl the program title.
     * isSelected becomes adult and isVisible becomes has-archive. Only the channel number comes
     * from the parser lookup.
     */
    public void setBroadcasts(ArrayList<EpgProgram> items) {
        boolean debugMode = PlayListAdapter.debugMode;
        scheduleMode = true;

        resetItems();

        int lastDayOfWeek = -1;
        for (EpgProgram item : items) {
            if (item == null) {
                if (debugMode) {
                    break;
                }
                continue;
            }
            Date date = new Date(item.getId() * 1000L);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            int dow = cal.get(Calendar.DAY_OF_WEEK);

            if (lastDayOfWeek != dow) {
                String day = AppUtils.getWeekdayName(dow, AppUtils.getLocaleFromSettings(context));

                if (day.length() > 0) {
                    day = day.substring(0, 1).toUpperCase() + day.substring(1);
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat(strings[0]);
                dateFormat.setCalendar(cal);

                addHeader(String.format(strings[1], day, dateFormat.format(date)));
                lastDayOfWeek = dow;
            }

            Channel channel = new Channel();
            channel.setChannelId(item.getIndex());

            Channel chan = AppConfig.getInstance().getParser().findChannelById(item.getIndex());
            if (chan != null) {
                channel.setNumber(chan.getNumber());
            }

            channel.setName(item.getDescription());
            channel.setProgramTitle(item.getUrl());
            channel.setIcon(item.getIconUrl());
            channel.setShortName(AppConfig.getInstance().getParser().getTitle());
            channel.setStartTime(item.getId());
            channel.setEndTime(item.getStartTime());
            channel.setAdult(item.isSelected());
            channel.setHasArchive(item.isVisible());
            channel.setColor(item.getColor());

            add(channel);

            if (debugMode) {
                break;
            }
        }
    }

    /**
     * Adds every item in order, without headers. Unlike setChannels, it keeps items whose id is
     * -1. The constructor uses this loader.
     */
    public void setFlatChannels(ArrayList<Channel> items) {
        boolean debugMode = PlayListAdapter.debugMode;
        scheduleMode = false;

        resetItems();

        String category = "";
        for (int i = 0; i < items.size(); ++i) {
            Channel item = items.get(i);
            if (category != item.getCategory()) {
                category = item.getCategory();
            }
            add(item);
            if (debugMode) {
                break;
            }
        }
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a header exactly when addHeader recorded its position. Every other row is a
        // channel row.
        return headerPositions.contains(position) ? TYPE_HEADER : TYPE_CHANNEL;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return !headerPositions.contains(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        boolean debugMode = PlayListAdapter.debugMode;
        VideoItemHolder holder;
        int rowType = getItemViewType(position);

        // A recycled view is reused only if its tag is the expected holder type. Otherwise a new
        // row is inflated and its child views are looked up once and stored in the tag.
        if (convertView != null && convertView.getTag() instanceof VideoItemHolder) {
            holder = (VideoItemHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[10]);
            holder = new VideoItemHolder();

            // Inflating with a null parent means the layout parameters of the XML root are not
            // applied. ListView then supplies its own.
            convertView = inflater.inflate(R.layout.channel_list_item, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.iconID);
            holder.audioTracks = (ImageView) convertView.findViewById(R.id.audiotracks);
            holder.channel = (TextView) convertView.findViewById(R.id.channel);
            holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.prgTimeLeft);
            holder.favorite = convertView.findViewById(R.id.favorite);
            holder.separator = (TextView) convertView.findViewById(R.id.textSeparator);

            convertView.setTag(holder);
        }

        Channel item = getItem(position);

        // Text colors are reset on every bind because a recycled view may carry colors from an
        // earlier binding.
        if (holder.separator != null) {
            holder.separator.setTextColor(Color.WHITE);
        }

        if (holder.channel != null) {
            holder.channel.setTextColor(Color.WHITE);
        }

        if (holder.description != null) {
            holder.description.setTextColor(Color.WHITE);
        }

        switch (rowType) {
            case TYPE_HEADER:
                // The header layout shows the separator with the category label and hides every
                // channel-row child.
                holder.separator.setVisibility(View.VISIBLE);
                if (item != null) {
                    holder.separator.setText(item.getCategory());

                    if (debugMode) {
                        holder.separator.setText("");
                    }
                } else {
                    holder.separator.setText("");
                }

                holder.cover.setVisibility(View.GONE);
                holder.audioTracks.setVisibility(View.GONE);
                holder.channel.setVisibility(View.GONE);
                holder.description.setVisibility(View.GONE);

                if (holder.progressBar != null) {
                    holder.progressBar.setVisibility(View.GONE);
                }

                if (holder.favorite != null) {
                    holder.favorite.setVisibility(View.GONE);
                }

                // In schedule mode the shared separator drawable gets alpha 70 and is set as the
                // separator's background. Builds older than Jelly Bean need the deprecated
                // setBackgroundDrawable.
                if (scheduleMode) {
                    separatorBackground.setAlphaPercent(70);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        separatorBackground.setColors(new int[]{});
                        holder.separator.setBackground(separatorBackground);

                        if (debugMode) {
                            holder.separator.setBackgroundDrawable(separatorBackground);
                        }
                    } else {
                        holder.separator.setBackgroundDrawable(separatorBackground);
                    }

                    separatorBackground.setAlphaPercent(70);
                }

                holder.separator.setPadding(0, 4, 0, 4);
                // When debugMode is on, the header binding continues into the channel binding
                // below.
                if (!debugMode) {
                    break;
                }
                // falls through to the channel row binding

            case TYPE_CHANNEL:
                // Undoes the visibility changes a header binding makes, in case this view was last
                // bound as a header.
                holder.separator.setVisibility(View.GONE);
                holder.cover.setVisibility(View.VISIBLE);
                holder.channel.setVisibility(View.VISIBLE);
                holder.description.setVisibility(View.VISIBLE);

                // Progress bar and favorite mark are shown only in channel mode. In schedule mode,
                // or when debugMode is on, they are hidden.
                if (!scheduleMode) {
                    holder.progressBar.setVisibility(View.VISIBLE);

                    if (debugMode) {
                        holder.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }

                if (!scheduleMode) {
                    holder.favorite.setVisibility(View.VISIBLE);

                    if (debugMode) {
                        holder.favorite.setVisibility(View.GONE);
                    }
                } else {
                    holder.favorite.setVisibility(View.GONE);
                }

                if (item != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Clears any background left on the recycled row.
                        convertView.setBackground(null);

                        if (debugMode) {
                            convertView.setBackgroundDrawable(null);
                        }
                    } else {
                        convertView.setBackgroundDrawable(null);
                    }

                    if (holder.cover != null) {
                        ImageLoader.getInstance().displayImage(item.getShortName(), holder.cover, imageOptions);
                    }

                    if (holder.channel != null) {
                        String channelLabel;
                        // When connected, or when the channel has no number (-1), the label is the
                        // plain name. Otherwise the number and name go into format 4, or format 9
                        // for channels with an archive. The result is rendered through
                        // Html.fromHtml, so those formats may contain markup.
                        if (connected || item.getNumber() == -1) {
                            holder.channel.setText(item.getName());

                            if (debugMode) {
                                channelLabel = String.format(strings[4], item.getNumber(), item.getName());
                                if (item.isHasArchive()) {
                                    channelLabel = String.format(strings[9], item.getNumber(), item.getName());
                                }
                                holder.channel.setText(Html.fromHtml(channelLabel));
                            }
                        } else {
                            channelLabel = String.format(strings[4], item.getNumber(), item.getName());
                            if (item.isHasArchive()) {
                                channelLabel = String.format(strings[9], item.getNumber(), item.getName());
                            }
                            holder.channel.setText(Html.fromHtml(channelLabel));
                        }
                        holder.channel.setTextColor(Color.WHITE);
                    }

                    // set when only a start time is known; disables the progress bar update
                    boolean startOnly = false;

                    if (holder.description != null) {
                        String timeRange = "";
                        boolean rangeSet = false;

                        // Both times are epoch seconds. They are turned into milliseconds before
                        // the channel's time shift is added, which is also in milliseconds. For
                        // example, start 3600 with shift 0 gives a Date of 3,600,000 ms. When
                        // debugMode is on, rangeSet stays false, so the start-only branch below
                        // can overwrite this text.
                        if (item.getStartTime() != 0 && item.getEndTime() != 0) {
                            int timeShift = AppUtils.getChannelTimeShift(item);

                            Date start = new Date(item.getStartTime() * 1000L + timeShift);
                            Date stop = new Date(item.getEndTime() * 1000L + timeShift);

                            SimpleDateFormat format = new SimpleDateFormat(strings[3]);
                            timeRange = String.format(strings[7], format.format(start), format.format(stop));

                            rangeSet = !debugMode;
                        }

                        // With only a start time known, the start is formatted into both slots of
                        // the range pattern.
                        if (!rangeSet && item.getStartTime() != 0) {
                            int timeShift = AppUtils.getChannelTimeShift(item);
                            Date start = new Date(item.getStartTime() * 1000L + timeShift);
                            SimpleDateFormat format = new SimpleDateFormat(strings[3]);
                            timeRange = String.format(strings[7], format.format(start), format.format(start));
                            startOnly = true;
                        }

                        // timeRange starts as the literal "" and is replaced only by
                        // String.format, so the first branch runs whenever one of the two time
                        // branches above ran.
                        String description = String.format(strings[7], timeRange, item.getProgramTitle());
                        if (timeRange != "") {
                            holder.description.setText(description);

                            if (debugMode) {
                                holder.description.setText(item.getProgramTitle());
                            }
                        } else {
                            holder.description.setText(item.getProgramTitle());
                        }
                    }

                    String remainingTime = "";
                    boolean progressSet = false;

                    // The arithmetic is in seconds, with the millisecond shift divided down. For
                    // example, start 1000, stop 2000 and now 1500 give 100 - (500 / 1000 * 100) =
                    // 50. Before the start the value goes below 0, and after the stop it goes
                    // above 100.
                    if (!startOnly && holder.progressBar != null && item.getStartTime() != 0 && item.getEndTime() != 0 && item.getStartTime() < item.getEndTime()) {
                        int timeShift = AppUtils.getChannelTimeShift(item);

                        long start = item.getStartTime() + timeShift / 1000L;
                        long stop = item.getEndTime() + timeShift / 1000L;

                        long now = System.currentTimeMillis() / 1000;

                        int progress = 100 - (int) (((double) stop - now) / ((double) stop - start) * 100);
                        holder.progressBar.setProgress(progress);

                        remainingTime = AppUtils.formatChannelRemainingTime(item.getStartTime(), item.getEndTime(), item);

                        progressSet = !debugMode;
                    }

                    // INVISIBLE rather than GONE keeps the bar's space, so rows without progress
                    // stay the same height.
                    if (!progressSet && holder.progressBar != null) {
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        holder.progressBar.setProgress(0);
                    }

                    String timeLabel;
                    // When both times are set and debugMode is off, this label replaces the
                    // description text set above. The earlier text remains only on start-only rows
                    // or when debugMode is on. A remaining time is added only in channel mode,
                    // through format 6.
                    if (item.getStartTime() != 0 && item.getEndTime() != 0) {
                        long timeShift = AppUtils.getChannelTimeShift(item);

                        Date start = new Date(item.getStartTime() * 1000L + timeShift);
                        Date stop = new Date(timeShift + item.getEndTime() * 1000L);
                        timeLabel = String.format(strings[7], localTimeFormat.format(start), localTimeFormat.format(stop));

                        if (!remainingTime.equals("")) {
                            if (!scheduleMode) {
                                if (debugMode) {
                                    timeLabel = String.format(strings[7], localTimeFormat.format(start), localTimeFormat.format(stop));
                                } else {
                                    timeLabel = String.format(strings[6], localTimeFormat.format(start), localTimeFormat.format(stop), remainingTime);
                                }
                            } else {
                                timeLabel = String.format(strings[7], localTimeFormat.format(start), localTimeFormat.format(stop));
                            }
                        }

                        if (debugMode) {
                            timeLabel = "";
                        }
                    } else {
                        timeLabel = "";
                    }

                    if (holder.description != null) {
                        if (!timeLabel.equals("")) {
                            holder.description.setText(timeLabel);

                            // A non-empty program title is appended after the separator from index
                            // 8.
                            if (item.getProgramTitle().length() != 0) {
                                holder.description.setText(timeLabel + strings[8] + item.getProgramTitle());
                            }
                        }
                    }

                    // A favorite gets a colored background. Otherwise the background is cleared,
                    // so a recycled row doesn't keep the mark from a previous favorite.
                    if (holder.favorite != null) {
                        boolean favorite = item.isFavorite();
                        if (favorite) {
                            holder.favorite.setBackgroundColor(Color.parseColor(strings[5]));
                        }

                        if (!favorite || debugMode) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.favorite.setBackground(null);

                                if (debugMode) {
                                    holder.favorite.setBackgroundDrawable(null);
                                }
                            } else {
                                holder.favorite.setBackgroundDrawable(null);
                            }
                        }
                    }

                    if (holder.audioTracks != null) {
                        // The audio-tracks icon is shown only for channels that have more than one
                        // URL.
                        holder.audioTracks.setVisibility(item.hasMultipleUrls() ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            default:
                break;
        }
        return convertView;
    }
}
