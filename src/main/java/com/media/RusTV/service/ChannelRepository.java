/*
 * Holds one service's channel, program, video and catalog state, and rebuilds each piece from a
 * server JSON response. parseChannelGroups builds the group list, ending the fixed part with a
 * sorted all-channels group made of copies. findChannelById, findChannelByUniqueId,
 * getMainChannels, parsePrograms, parseFavorites and getChannelsForIds all look channels up in
 * that all-channels group, so it has to be built before them. Later parses such as parseChannels
 * push live program data into every matching Channel in every group through updateChannel. Every
 * JSON key and URL fragment is taken from the encodedStrings table by position.
 */
package com.media.RusTV.service;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.media.RusTV.AppUtils;
import com.media.RusTV.CategoryType;
import com.media.RusTV.ChannelData;
import com.media.RusTV.R;
import com.media.RusTV.RequestType;
import com.media.RusTV.TrackOverrides;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Schedulable with the failure flag, error code and message that callers set, a fixed
 * zero timestamp and ChannelData.Service1 as its schedule.
 */
public class ChannelRepository implements Schedulable
{
    /**
     * Rebuilt by parseChannelGroups: the all-channels group sits at index 0, five more fixed
     * groups follow, then the server's groups in response order.
     */
    private ArrayList<ChannelCategory> channelGroups = new ArrayList();
    /**
     * Built once at class load by passing each literal through toXorChars and then decodeString.
     * Code reads entries only by position, so inserting or reordering an entry shifts every lookup
     * that comes after it.
     */
    private static final String[] encodedStrings = {decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
    /**
     * Menu entries rebuilt by parseSections from the catalog's genres; getSections hands out a new
     * list holding these same entries.
     */
    private ArrayList<IdNamePair> menuSections = new ArrayList();
    /**
     * Current page from parseVideos, which may start with a previous-page marker and end with a
     * next-page marker.
     */
    private ArrayList<Video> videos = new ArrayList();
    private Category playerConfig = null;
    /**
     * Request state set by callers through setStatus; starts at RequestType.NONE.
     */
    private RequestType loadState;
    /**
     * Set by parseStreamUrl. It is empty when the response is null, carries the key at entry 3, or
     * lacks the value at entry 5.
     */
    private String serverAddress;
    private String streamUrl;
    private boolean failed;
    private String errorCode;
    private String message;
    /**
     * Archive program entries built by parseFavorites. Each is a Channel copy carrying one
     * program's start time and title.
     */
    private ArrayList<Channel> favorites;
    private ArrayList<Program> programs;
    /**
     * Page total from the last parseVideos; it reads 1 unless a next page exists.
     */
    private int pageCount;
    /**
     * Ids from the last parseChannels in response order; getChannelsForIds resolves them into
     * channels.
     */
    private ArrayList<Integer> channelIds;
    private String title;
    private String defaultText;
    private ChannelCatalog catalog;
    private ArrayList<Video> recommendedVideos;

    /**
     * Starts every string and list field empty, pageCount at 1 and the state at NONE; playerConfig
     * stays null here.
     */
    public ChannelRepository()
    {
        this.streamUrl = "";
        this.loadState = RequestType.NONE;
        this.serverAddress = "";
        this.failed = false;
        this.errorCode = "";
        this.message = "";
        this.favorites = new ArrayList();
        this.programs = new ArrayList();
        this.pageCount = 1;
        this.programs = new ArrayList();
        this.channelIds = new ArrayList();
        this.title = "";
        this.defaultText = "";
        this.catalog = new ChannelCatalog();
        this.recommendedVideos = new ArrayList();
    }

    /**
     * Compares by channel id, not object identity, so getFilteredChannels keeps only the first
     * Channel for an id shared by several server groups. Null entries in the list are skipped, but
     * channel itself must be non-null.
     */
    private boolean containsChannel(ArrayList<Channel> channels, Channel channel)
    {
        for (int i = 0; i < channels.size(); i++)
        {
            if ((channels.get(i) != null) && (channels.get(i).getChannelId() == channel.getChannelId()))
                return true;
        }
        return false;
    }

    // Decodes an entry of the string table with a five-character XOR key
    private static String decodeString(char[] paramArrayOfChar)
    {
        int i = paramArrayOfChar.length;
        for (int j = 0; i > j; j++)
        {
            char c = paramArrayOfChar[j];
            int m;
            // The key index cycles with period five: positions 0, 5 and 10 share one key,
            // positions 1, 6 and 11 the next, and so on. Because XOR undoes itself, applying the
            // same key again restores the input.
            switch (j % 5)
            {
            case 0:
                m = 26;
                break;
            case 1:
                m = 90;
                break;
            case 2:
                m = 109;
                break;
            case 3:
                m = 110;
                break;
            default:
                m = 82;
                break;
            }
            // Writes each result back into the passed array, so the array is consumed; toXorChars
            // supplies a fresh one for each call.
            paramArrayOfChar[j] = ((char)(m ^ c));
        }
        // intern makes equal decoded strings share one instance.
        return new String(paramArrayOfChar).intern();
    }

    /**
     * Turns a literal into a mutable array for decodeString. Only a one-character literal is XORed
     * here first, with 0x52, so its character passes through two XOR steps while longer literals
     * pass through one.
     */
    private static char[] toXorChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length == 1)
            arrayOfChar[0] = ((char)(0x52 ^ arrayOfChar[0]));
        return arrayOfChar;
    }

    /**
     * Returns the lastUpdated value of the first Channel with this id. Groups are scanned in order
     * and the scan stops after the first group that contains the id, so with the all-channels
     * group at index 0 the copy's value is returned. Returns 0 when no group has the id.
     */
    public long getChannelValue(int channelId)
    {
        long lastUpdated = 0L;
        if (this.channelGroups != null)
        {
            boolean found = false;
            for (int j = 0; j < this.channelGroups.size(); j++)
            {
                ArrayList<Channel> channels = this.channelGroups.get(j).getChannels();
                if (channels != null)
                {
                    for (int k = 0; k < channels.size(); k++)
                    {
                        Channel channel = channels.get(k);
                        if ((channel != null) && (channel.getChannelId() == channelId))
                        {
                            lastUpdated = channel.getLastUpdated();
                            found = true;
                            break;
                        }
                    }
                }
                if (found)
                    return lastUpdated;
            }
        }
        return lastUpdated;
    }

    @Override
    public String getErrorMessage()
    {
        return this.message;
    }

    public ArrayList<Video> getVideos()
    {
        return this.videos;
    }

    /**
     * Applies the values to every Channel with this id in every group, which keeps the
     * all-channels copy and the server-group original in step. The next program's title, start and
     * end are stored through setLogoUrl, setEpgStart and setArchiveDuration.
     */
    public void updateChannel(int channelId, String title, int start, int end, int timestamp, String nextTitle, int nextStart, int nextEnd)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
            if (channels != null)
            {
                for (int j = 0; j < channels.size(); j++)
                {
                    Channel channel = channels.get(j);
                    if ((channel != null) && (channel.getChannelId() == channelId))
                    {
                        channel.setProgramTitle(title);
                        channel.setStartTime(start);
                        channel.setEndTime(end);
                        channel.setTimestamp(timestamp);
                        channel.setLogoUrl(nextTitle);
                        channel.setEpgStart(nextStart);
                        channel.setArchiveDuration(nextEnd);
                    }
                }
            }
        }
    }

    /**
     * Stamps every non-null channel in every group with the same value, copies included.
     */
    public void setAllChannelsTimestamp(long lastUpdated)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
            if (channels != null)
            {
                for (int j = 0; j < channels.size(); j++)
                {
                    Channel channel = channels.get(j);
                    if (channel != null)
                        channel.setLastUpdated(lastUpdated);
                }
            }
        }
    }

    /**
     * Works only on the favorites list from parseFavorites. Every entry with this id changes,
     * since one channel can appear there once per archived program.
     */
    public void setChannelFlag(long channelId, boolean favorite)
    {
        if (this.favorites == null)
            return;
        for (int k = 0; k < this.favorites.size(); k++)
        {
            Channel channel = this.favorites.get(k);
            if (channel != null)
                if (channel.getChannelId() == channelId)
                    channel.setFavorite(favorite);
        }
    }

    @Override
    public void showError(Context context)
    {
        String message = getErrorMessage();
        // An empty message falls back to the login_failed resource text before the long toast is
        // shown.
        if (message.equals(""))
            message = context.getResources().getString(R.string.login_failed);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void setStatus(RequestType status)
    {
        this.loadState = status;
    }

    public void setErrorCode(String errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setFailed(boolean failed)
    {
        this.failed = failed;
    }

    public void parseStreamUrl(JSONObject response)
            throws JSONException
    {
        // Reset first, so each early return leaves an empty address rather than the previous one.
        this.serverAddress = "";
        if (response == null)
            return;
        // A response carrying the key at entry 3 keeps the address empty.
        if (response.has(encodedStrings[3]))
            return;
        try
        {
            // A missing value is logged and leaves the address empty, which skips the rewrite
            // below.
            this.serverAddress = response.getString(encodedStrings[5]);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        if (!this.serverAddress.equals(""))
        {
            // Replaces each occurrence of entry 2 with entry 6. split then treats entry 4 as a
            // regular expression and keeps the text before its first match; with no match, the
            // whole string is kept.
            this.serverAddress = this.serverAddress.replace(encodedStrings[2], encodedStrings[6]).split(encodedStrings[4])[0];
        }
    }

    /**
     * A null or empty ids list changes nothing. Otherwise every channel in any group whose id
     * ids.contains reports gets this lastUpdated value, copies included.
     */
    public void updateChannelsById(ArrayList<Integer> ids, long lastUpdated)
    {
        if (ids == null)
            return;
        if (ids.size() == 0)
            return;
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
            if (channels != null)
            {
                for (int m = 0; m < channels.size(); m++)
                {
                    Channel channel = channels.get(m);
                    if ((channel != null) && (ids.contains(channel.getChannelId())))
                        channel.setLastUpdated(lastUpdated);
                }
            }
        }
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void parseChannels(JSONObject response)
            throws JSONException
    {
        // Cleared even when the response lacks the channel array, so getChannelsForIds then
        // returns an empty list.
        this.channelIds.clear();
        if (response.has(encodedStrings[19]))
        {
            JSONArray jsonChannels = response.getJSONArray(encodedStrings[19]);
            if (jsonChannels != null)
            {
                for (int i = 0; i < jsonChannels.length(); i++)
                {
                    JSONObject jsonChannel = jsonChannels.getJSONObject(i);
                    if (jsonChannel != null)
                    {
                        // Entries without the timestamp key get 0.
                        int timestamp = 0;
                        if (jsonChannel.has(encodedStrings[17]))
                            timestamp = jsonChannel.getInt(encodedStrings[17]);
                        // An id of -1 skips the entry. A missing id throws and ends the parse,
                        // keeping the ids recorded so far.
                        int channelId = jsonChannel.getInt(encodedStrings[8]);
                        if (channelId != -1)
                        {
                            // Current and next program fields default to an empty title and zero
                            // times when their blocks are absent. Those defaults still overwrite
                            // the channel's earlier values through updateChannel.
                            String title = "";
                            int start = 0;
                            int end = 0;
                            if (jsonChannel.has(encodedStrings[16]))
                            {
                                JSONObject jsonProgram = jsonChannel.getJSONObject(encodedStrings[16]);
                                if (jsonProgram != null)
                                {
                                    title = jsonProgram.getString(encodedStrings[14]);
                                    start = jsonProgram.getInt(encodedStrings[13]);
                                    end = jsonProgram.getInt(encodedStrings[15]);
                                }
                            }
                            String nextTitle = "";
                            int nextStart = 0;
                            int nextEnd = 0;
                            if (jsonChannel.has(encodedStrings[18]))
                            {
                                JSONObject jsonNextProgram = jsonChannel.getJSONObject(encodedStrings[18]);
                                if (jsonNextProgram != null)
                                {
                                    nextTitle = jsonNextProgram.getString(encodedStrings[14]);
                                    nextStart = jsonNextProgram.getInt(encodedStrings[13]);
                                    nextEnd = jsonNextProgram.getInt(encodedStrings[15]);
                                }
                            }
                            // Updates every group's Channel objects with this id before the id is
                            // recorded.
                            updateChannel(channelId, title, start, end, timestamp, nextTitle, nextStart, nextEnd);
                            this.channelIds.add(channelId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean hasFailed()
    {
        return this.failed;
    }

    /**
     * Searches only the all-channels group, so the result is a copy carrying the shared
     * all-channels color. Returns null when that group is absent, for example before
     * parseChannelGroups, and otherwise the last matching entry, because the loop keeps going
     * after a hit.
     */
    public Channel findChannelById(long channelId)
    {
        Channel channel = null;
        int i = 0;
        while (true)
        {
            if (i >= this.channelGroups.size())
                return channel;
            if (this.channelGroups.get(i).getNumber() == AppUtils.GROUP_ALL_CHANNELS)
                break;
            i++;
        }
        ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
        for (int j = 0; j < channels.size(); j++)
        {
            if (channels.get(j).getChannelId() == channelId)
                channel = channels.get(j);
        }
        return channel;
    }

    public String getTitle()
    {
        return this.title;
    }

    /**
     * Updates every group except search, so the all-channels copy and the originals agree while
     * search results keep their own flag.
     */
    public void setChannelFlagExcept(long channelId, boolean favorite)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            if (this.channelGroups.get(i).getNumber() != AppUtils.GROUP_SEARCH)
            {
                ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
                for (int j = 0; j < channels.size(); j++)
                {
                    Channel channel = channels.get(j);
                    if ((channel != null) && (channel.getChannelId() == channelId))
                        channel.setFavorite(favorite);
                }
            }
        }
    }

    @Override
    public String getErrorCode()
    {
        return this.errorCode;
    }

    /**
     * Matches on getNumber rather than the channel id and returns the first hit in the
     * all-channels group. Returns null when nothing matches or the group is absent.
     */
    public Channel findChannelByUniqueId(long number)
    {
        Channel channel = null;
        int i = 0;
        while (true)
        {
            if (i >= this.channelGroups.size())
                return channel;
            if (this.channelGroups.get(i).getNumber() == AppUtils.GROUP_ALL_CHANNELS)
                break;
            i++;
        }
        ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
        int j = 0;
        while (true)
        {
            if (j >= channels.size())
            {
                // Reset so that running past the end returns null rather than the last channel
                // examined.
                channel = null;
                break;
            }
            channel = channels.get(j);
            if (channel.getNumber() == number)
                break;
            j++;
        }
        return channel;
    }

    public ArrayList<Video> getRecommendedVideos()
    {
        return this.recommendedVideos;
    }

    /**
     * Each array element becomes a Video. A malformed element throws to the caller and leaves the
     * videos parsed before it in the list.
     */
    public void parseRecommended(JSONObject response)
            throws JSONException
    {
        this.recommendedVideos.clear();
        if (response.has(encodedStrings[7]))
        {
            JSONArray jsonVideos = response.getJSONArray(encodedStrings[7]);
            for (int i = 0; i < jsonVideos.length(); i++)
            {
                Video video = new Video();
                video.fromJson(jsonVideos.getJSONObject(i));
                this.recommendedVideos.add(video);
            }
        }
    }

    @Override
    public long getTimestamp()
    {
        // Always 0 for this repository.
        return 0L;
    }

    public ArrayList<Channel> getFavorites()
    {
        return this.favorites;
    }

    public void parsePrograms(JSONObject response)
            throws JSONException
    {
        this.programs.clear();
        if (response.has(encodedStrings[19]))
        {
            JSONArray jsonChannels;
            try
            {
                jsonChannels = response.getJSONArray(encodedStrings[19]);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                jsonChannels = null;
            }
            if (jsonChannels != null)
            {
                // Only the first channel entry is read; an empty array makes getJSONObject(0)
                // throw to the caller.
                JSONObject jsonChannel = jsonChannels.getJSONObject(0);
                if (jsonChannel != null)
                {
                    // The response timestamp is only a fallback. When the id resolves through
                    // findChannelById, the stored channel's timestamp replaces it, so that channel
                    // must already be in the all-channels group for its value to be used.
                    long timestamp = 0L;
                    if (jsonChannel.has(encodedStrings[17]))
                        timestamp = jsonChannel.getInt(encodedStrings[17]);
                    if (jsonChannel.has(encodedStrings[8]))
                    {
                        int channelId = jsonChannel.getInt(encodedStrings[8]);
                        Channel channel = findChannelById(channelId);
                        if (channel != null)
                            timestamp = channel.getTimestamp();
                    }
                    // A missing program array throws to the caller, while a single malformed
                    // program is logged and skipped so the rest still load.
                    JSONArray jsonPrograms = jsonChannel.getJSONArray(encodedStrings[27]);
                    if (jsonPrograms != null)
                    {
                        if (jsonPrograms.length() > 0)
                        {
                            for (int k = 0; k < jsonPrograms.length(); k++)
                            {
                                try
                                {
                                    Program program = new Program(jsonPrograms.getJSONObject(k));
                                    // Every program of the response gets the same timestamp
                                    // through setElapsed.
                                    program.setElapsed(timestamp);
                                    this.programs.add(program);
                                }
                                catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public ChannelData getSchedule()
    {
        return ChannelData.Service1;
    }

    public RequestType getStatus()
    {
        return this.loadState;
    }

    public void parseChannelGroups(JSONObject response)
    {
        // getChannelGroups returns this same list object, so anyone holding it sees it cleared and
        // rebuilt.
        this.channelGroups.clear();
        JSONObject jsonInfo = null;
        try
        {
            if (response.has(encodedStrings[22]))
                jsonInfo = response.getJSONObject(encodedStrings[22]);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        try
        {
            // title keeps its previous value when the info object or its title key is missing.
            if ((jsonInfo != null) && (jsonInfo.has(encodedStrings[21])))
                this.title = jsonInfo.getString(encodedStrings[21]);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The all channels group collects a copy of every channel of the other groups
        ChannelCategory allChannelsCategory = new ChannelCategory();
        allChannelsCategory.setNumber(AppUtils.GROUP_ALL_CHANNELS);
        allChannelsCategory.setTitle(AppUtils.allGroupsLabel);
        this.channelGroups.add(allChannelsCategory);

        // The remaining fixed groups follow in this order. The methods here find every fixed group
        // by its number, not its position.
        ChannelCategory category = new ChannelCategory();
        category.setNumber(AppUtils.GROUP_VOD);
        category.setTitle(AppUtils.vodLabel);
        this.channelGroups.add(category);

        category = new ChannelCategory();
        category.setNumber(AppUtils.GROUP_FAVORITES);
        category.setTitle(AppUtils.favoritesLabel);
        this.channelGroups.add(category);

        category = new ChannelCategory();
        category.setNumber(AppUtils.GROUP_FAVORITE_PROGRAMS);
        category.setTitle(AppUtils.favProgramsLabel);
        this.channelGroups.add(category);
        category = new ChannelCategory();
        category.setNumber(AppUtils.GROUP_SEARCH);
        category.setTitle(AppUtils.vodSearchLabel);
        this.channelGroups.add(category);
        category = new ChannelCategory();
        category.setNumber(AppUtils.GROUP_RECENT_PROGRAMS);
        category.setTitle(AppUtils.recentProgramsLabel);
        this.channelGroups.add(category);
        JSONArray jsonGroups = null;
        if (response != null)
        {
            try
            {
                jsonGroups = response.getJSONArray(encodedStrings[7]);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (jsonGroups != null)
        {
            if (jsonGroups.length() > 0)
            {
                for (int k = 0; k < jsonGroups.length(); k++)
                {
                    // A group whose JSON fails is logged and still added with whatever fields
                    // parseJson set before failing. Its color comes from AppUtils.parseColorAt by
                    // index k, so the same server order gives the same colors.
                    category = new ChannelCategory();
                    try
                    {
                        category.parseJson(jsonGroups.getJSONObject(k));
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    category.setColor(AppUtils.parseColorAt(k));
                    this.channelGroups.add(category);
                }
            }
        }
        // Entry 20 of the table is parsed as the one color shared by every all-channels copy.
        int allChannelsColor = Color.parseColor(encodedStrings[20]);
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ChannelCategory group = this.channelGroups.get(i);
            if ((group == null) || (group.getNumber() == AppUtils.GROUP_ALL_CHANNELS))
                continue;
            // Each original is stamped with the info title and its group's title and color before
            // it is copied, so the copy inherits them and then gets the shared color.
            ArrayList<Channel> channels = this.channelGroups.get(i).getChannels();
            for (int j = 0; j < channels.size(); j++)
            {
                Channel channel = channels.get(j);
                channel.setShortName(this.title);
                channel.setCategory(group.getTitle());
                channel.setColor(group.getColor());
                Channel copy = new Channel(channel);
                copy.setColor(allChannelsColor);
                // Favorite flags on both the copy and the original are cleared and then set from
                // TrackOverrides for the TV category, which drops any earlier flag.
                copy.setFavorite(false);
                channel.setFavorite(false);
                if (TrackOverrides.getInstance().isFavorite(copy.getChannelId(), CategoryType.TV))
                {
                    copy.setFavorite(true);
                    channel.setFavorite(true);
                }
                // contains relies on Channel.equals, so whether a channel listed in two server
                // groups appears once depends on how Channel defines equality.
                if (!allChannelsCategory.getChannels().contains(copy))
                    allChannelsCategory.getChannels().add(copy);
            }
        }
        // The all-channels list is sorted with a ChannelComparator2 built on this repository.
        Collections.sort(allChannelsCategory.getChannels(), new ChannelComparator2(this));
    }

    public int getPageCount()
    {
        return this.pageCount;
    }

    public void parseFavorites(JSONObject response)
            throws JSONException
    {
        this.favorites.clear();
        if (!response.has(encodedStrings[10]))
            return;
        JSONArray jsonChannels = response.getJSONArray(encodedStrings[10]);
        if (jsonChannels == null)
            return;
        for (int i = 0; i < jsonChannels.length(); i++)
        {
            JSONObject jsonChannel = jsonChannels.getJSONObject(i);
            // An entry needs both the program array key and the id key; entries lacking either are
            // skipped.
            if ((jsonChannel == null) || (!jsonChannel.has(encodedStrings[11])))
                continue;
            if (!jsonChannel.has(encodedStrings[8]))
                continue;
            // An id that does not parse stays -1, so findChannelById finds no channel unless one
            // has id -1, and the entry then adds nothing.
            long channelId = -1L;
            try
            {
                channelId = Long.parseLong(jsonChannel.getString(encodedStrings[8]));
            }
            catch (NumberFormatException e)
            {
            }
            JSONArray jsonPrograms = jsonChannel.getJSONArray(encodedStrings[11]);
            for (int j = 0; j < jsonPrograms.length(); j++)
            {
                JSONObject jsonProgram = jsonPrograms.getJSONObject(j);
                if ((jsonProgram == null) || (!jsonProgram.has(encodedStrings[9])))
                    continue;
                if (!jsonProgram.has(encodedStrings[12]))
                    continue;
                String startText = jsonProgram.getString(encodedStrings[9]);
                String title = jsonProgram.getString(encodedStrings[12]);
                Channel channel = findChannelById(channelId);
                // Only channels with archive support produce entries.
                if ((channel != null) && (channel.isHasArchive()))
                {
                    long start = 0L;
                    try
                    {
                        start = Long.parseLong(startText);
                    }
                    catch (NumberFormatException e)
                    {
                    }
                    // A start that fails to parse stays 0 and is skipped, as are starts that
                    // AppUtils.isWithinTwoWeeks rejects.
                    if ((start != 0L) && (AppUtils.isWithinTwoWeeks(start)))
                    {
                        // Each accepted program adds its own copy, so one channel may appear many
                        // times. Each copy carries that program's start and title, an end time of
                        // 0 and number -1.
                        Channel copy = new Channel(channel);
                        copy.setStartTime(start);
                        copy.setEndTime(0L);
                        copy.setNumber(-1);
                        copy.setProgramTitle(title);
                        this.favorites.add(copy);
                    }
                }
            }
        }
    }

    /**
     * Returns a new list holding the same IdNamePair objects, so callers can reorder or trim it
     * without changing menuSections.
     */
    public ArrayList<IdNamePair> getSections()
    {
        ArrayList<IdNamePair> sections = new ArrayList();
        for (int i = 0; i < this.menuSections.size(); i++)
            sections.add(this.menuSections.get(i));
        return sections;
    }

    public void parseSections(JSONObject response)
            throws JSONException
    {
        this.catalog.clearAll();
        this.menuSections.clear();
        if (response != null)
        {
            JSONObject jsonCatalog = null;
            try
            {
                // A missing catalog object is logged, and null is then passed to
                // catalog.parseJson.
                jsonCatalog = response.getJSONObject(encodedStrings[7]);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            this.catalog.parseJson(jsonCatalog);
            // Sections follow the catalog's genre order, with one IdNamePair of id and name per
            // genre.
            Iterator<StatusMessage> iterator = this.catalog.getGenres().iterator();
            while (iterator.hasNext())
            {
                StatusMessage genre = iterator.next();
                this.menuSections.add(new IdNamePair(genre.getId(), genre.getName()));
            }
        }
    }

    /**
     * Walks every group except VOD, so both the all-channels copies and the server originals are
     * included and a channel can appear more than once. Only channels whose qualities pass
     * AppUtils.containsQuality for the app context are kept. Each kept channel is changed in
     * place: its category becomes its group's title and its favorite flag is reread from
     * TrackOverrides.
     */
    public ArrayList<Channel> getVisibleChannels()
    {
        ArrayList<Channel> channels = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            if (this.channelGroups.get(i).getNumber() == AppUtils.GROUP_VOD)
                continue;
            ArrayList<Channel> groupChannels = this.channelGroups.get(i).getChannels();
            for (int j = 0; j < groupChannels.size(); j++)
            {
                Channel channel = groupChannels.get(j);
                if (AppUtils.containsQuality(channel.getQualities(), AppConfig.getInstance().getContext()))
                {
                    channel.setCategory(this.channelGroups.get(i).getTitle());
                    channel.setFavorite(false);
                    if (TrackOverrides.getInstance().isFavorite(channel.getChannelId(), CategoryType.TV))
                        channel.setFavorite(true);
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    public void parseVideos(JSONObject response)
            throws JSONException
    {
        this.videos.clear();
        // Reset so that a null response or a missing paging block leaves one page.
        this.pageCount = 1;
        if (response == null)
            return;
        boolean hasPreviousPage = false;
        boolean hasNextPage = false;
        if (response.has(encodedStrings[24]))
        {
            JSONObject jsonPaging = response.getJSONObject(encodedStrings[24]);
            if ((jsonPaging.has(encodedStrings[26])) && (jsonPaging.has(encodedStrings[23])))
            {
                int pageSize = jsonPaging.getInt(encodedStrings[26]);
                int total = jsonPaging.getInt(encodedStrings[23]);
                if (total != 0)
                {
                    // pageCount is total divided by pageSize, rounded up: total 45 and pageSize 20
                    // give 2 with remainder 5, so 3 pages. A zero total keeps 1, while a zero
                    // pageSize with a non-zero total throws ArithmeticException.
                    this.pageCount = total / pageSize;
                    if (total % pageSize != 0)
                        this.pageCount = (1 + this.pageCount);
                }
            }
            if (jsonPaging.has(encodedStrings[25]))
            {
                // With 3 pages, page 1 gets only a next marker, page 2 gets both markers and page
                // 3 only a previous marker.
                int page = jsonPaging.getInt(encodedStrings[25]);
                hasPreviousPage = page > 1;
                hasNextPage = page + 1 <= this.pageCount;
            }
        }
        JSONArray jsonVideos = null;
        try
        {
            jsonVideos = response.getJSONArray(encodedStrings[7]);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // The marker videos bracket the real ones, so index 0 holds a real video only when there
        // is no previous page.
        if (hasPreviousPage)
        {
            Video previousPage = new Video();
            previousPage.markPreviousPage();
            this.videos.add(previousPage);
        }
        if (jsonVideos != null)
        {
            for (int j = 0; j < jsonVideos.length(); j++)
            {
                Video video = new Video();
                try
                {
                    // A video whose JSON fails is still added, with whatever fromJson set before
                    // failing.
                    video.fromJson(jsonVideos.getJSONObject(j));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                this.videos.add(video);
            }
        }
        if (hasNextPage)
        {
            Video nextPage = new Video();
            nextPage.markNextPage();
            this.videos.add(nextPage);
            return;
        }
        // Without a next page the count drops back to 1, so getPageCount reads 1 on the last page
        // as well as on a single page.
        this.pageCount = 1;
    }

    /**
     * Resolves the ids from the last parseChannels against the all-channels group, in their order,
     * and drops ids that group lacks.
     */
    public ArrayList<Channel> getChannelsForIds()
    {
        ArrayList<Channel> channels = new ArrayList();
        if (this.channelIds != null)
        {
            Iterator<Integer> iterator = this.channelIds.iterator();
            while (iterator.hasNext())
            {
                int channelId = iterator.next();
                Channel channel = findChannelById(channelId);
                if (channel != null)
                    channels.add(channel);
            }
        }
        return channels;
    }

    /**
     * Hands the string under entry 0 to TrackOverrides as the TV favorites. When the key is
     * absent, nothing is stored.
     */
    public void saveTvKey(JSONObject response)
            throws JSONException
    {
        if (response.has(encodedStrings[0]))
        {
            String tracks = response.getString(encodedStrings[0]);
            TrackOverrides.getInstance().setFavorites(tracks, CategoryType.TV);
        }
    }

    /**
     * Applies the same rewrite as parseStreamUrl but stores the result in streamUrl and returns
     * it. It also empties the value when the raw string equals entry 1 of the table.
     */
    public String parseUrl(JSONObject response)
    {
        this.streamUrl = "";
        if (response == null)
            return this.streamUrl;
        if (response.has(encodedStrings[3]))
            return this.streamUrl;
        try
        {
            this.streamUrl = response.getString(encodedStrings[5]);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        if (this.streamUrl.equals(encodedStrings[1]))
        {
            this.streamUrl = "";
            return this.streamUrl;
        }
        this.streamUrl = this.streamUrl.replace(encodedStrings[2], encodedStrings[6]);
        this.streamUrl = this.streamUrl.split(encodedStrings[4])[0];
        return this.streamUrl;
    }

    public ArrayList<ChannelCategory> getChannelGroups()
    {
        return this.channelGroups;
    }

    public Category getConfig()
    {
        return this.playerConfig;
    }

    /**
     * Same as saveTvKey, but stores the string as the VOD favorites.
     */
    public void saveVodKey(JSONObject response)
            throws JSONException
    {
        if (response.has(encodedStrings[0]))
        {
            String tracks = response.getString(encodedStrings[0]);
            TrackOverrides.getInstance().setFavorites(tracks, CategoryType.VOD);
        }
    }

    /**
     * Only server groups contribute, since all six fixed groups are skipped by number. Channels
     * are kept in group order, and containsChannel drops later ones whose id is already present,
     * so the result holds the first original for each id.
     */
    public ArrayList<Channel> getFilteredChannels()
    {
        ArrayList<Channel> channels = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            int number = this.channelGroups.get(i).getNumber();
            if ((number == AppUtils.GROUP_ALL_CHANNELS) || (number == AppUtils.GROUP_FAVORITES) || (number == AppUtils.GROUP_SEARCH) || (number == AppUtils.GROUP_FAVORITE_PROGRAMS) || (number == AppUtils.GROUP_VOD) || (number == AppUtils.GROUP_RECENT_PROGRAMS))
                continue;
            ArrayList<Channel> groupChannels = this.channelGroups.get(i).getChannels();
            for (int k = 0; k < groupChannels.size(); k++)
            {
                if (!containsChannel(channels, groupChannels.get(k)))
                    channels.add(groupChannels.get(k));
            }
        }
        return channels;
    }

    /**
     * Returns a new list of the all-channels copies in their sorted order, or an empty list when
     * that group is absent. The Channel objects themselves are shared, not copied.
     */
    public ArrayList<Channel> getMainChannels()
    {
        ArrayList<Channel> channels = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            int number = this.channelGroups.get(i).getNumber();
            if (number == AppUtils.GROUP_ALL_CHANNELS)
            {
                ArrayList<Channel> groupChannels = this.channelGroups.get(i).getChannels();
                for (int k = 0; k < groupChannels.size(); k++)
                    channels.add(groupChannels.get(k));
                break;
            }
        }
        return channels;
    }

    public String getServerAddress()
    {
        return this.serverAddress;
    }

    public ChannelCatalog getCatalog()
    {
        return this.catalog;
    }

    public ArrayList<Program> getPrograms()
    {
        return this.programs;
    }

    public String getStreamUrl()
    {
        return this.streamUrl;
    }

    public ArrayList<Integer> getChannelIds()
    {
        return this.channelIds;
    }

}
