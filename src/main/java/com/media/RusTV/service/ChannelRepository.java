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

public class ChannelRepository implements Schedulable
{
    private ArrayList<ChannelCategory> channelGroups = new ArrayList();
    private static final String[] encodedStrings = {decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
            decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
    private ArrayList<IdNamePair> menuSections = new ArrayList();
    private ArrayList<Video> videos = new ArrayList();
    private Category playerConfig = null;
    private RequestType loadState;
    private String serverAddress;
    private String streamUrl;
    private boolean subscribed;
    private String token;
    private String message;
    private ArrayList<Channel> favorites;
    private ArrayList<Program> programs;
    private int pageCount;
    private ArrayList<Integer> channelIds;
    private String title;
    private String defaultText;
    private ChannelCatalog preferences;
    private ArrayList<Video> recommendedVideos;

    public ChannelRepository()
    {
        this.streamUrl = "";
        this.loadState = RequestType.NONE;
        this.serverAddress = "";
        this.subscribed = false;
        this.token = "";
        this.message = "";
        this.favorites = new ArrayList();
        this.programs = new ArrayList();
        this.pageCount = 1;
        this.programs = new ArrayList();
        this.channelIds = new ArrayList();
        this.title = "";
        this.defaultText = "";
        this.preferences = new ChannelCatalog();
        this.recommendedVideos = new ArrayList();
    }

    private boolean containsChannel(ArrayList<Channel> paramArrayList, Channel paramChannel)
    {
        for (int i = 0; i < paramArrayList.size(); i++)
        {
            if ((paramArrayList.get(i) != null) && (((Channel)paramArrayList.get(i)).getChannelId() == paramChannel.getChannelId()))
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
            paramArrayOfChar[j] = ((char)(m ^ c));
        }
        return new String(paramArrayOfChar).intern();
    }

    private static char[] toXorChars(String paramString)
    {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length == 1)
            arrayOfChar[0] = ((char)(0x52 ^ arrayOfChar[0]));
        return arrayOfChar;
    }

    public long getChannelValue(int paramInt)
    {
        long l = 0L;
        if (this.channelGroups != null)
        {
            boolean found = false;
            for (int j = 0; j < this.channelGroups.size(); j++)
            {
                ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(j)).getChannels();
                if (localArrayList != null)
                {
                    for (int k = 0; k < localArrayList.size(); k++)
                    {
                        Channel localChannel = (Channel)localArrayList.get(k);
                        if ((localChannel != null) && (localChannel.getChannelId() == paramInt))
                        {
                            l = localChannel.getLastUpdated();
                            found = true;
                            break;
                        }
                    }
                }
                if (found)
                    return l;
            }
        }
        return l;
    }

    @Override
    public String getName()
    {
        return this.message;
    }

    public ArrayList<Video> getVideos()
    {
        return this.videos;
    }

    public void updateChannel(int paramInt1, String paramString1, int paramInt2, int paramInt3, int paramInt4, String paramString2, int paramInt5, int paramInt6)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
            if (localArrayList != null)
            {
                for (int j = 0; j < localArrayList.size(); j++)
                {
                    Channel localChannel = (Channel)localArrayList.get(j);
                    if ((localChannel != null) && (localChannel.getChannelId() == paramInt1))
                    {
                        localChannel.setStreamUrl(paramString1);
                        localChannel.setStartTime((long) paramInt2);
                        localChannel.setOffset((long) paramInt3);
                        localChannel.setTimestamp((long) paramInt4);
                        localChannel.setLogoUrl(paramString2);
                        localChannel.setEpgStart(paramInt5);
                        localChannel.setArchiveDuration((long) paramInt6);
                    }
                }
            }
        }
    }

    public void setAllChannelsTimestamp(long paramLong)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
            if (localArrayList != null)
            {
                for (int j = 0; j < localArrayList.size(); j++)
                {
                    Channel localChannel = (Channel)localArrayList.get(j);
                    if (localChannel != null)
                        localChannel.setLastUpdated(paramLong);
                }
            }
        }
    }

    public void setChannelFlag(long paramLong, boolean paramBoolean)
    {
        if (this.favorites == null)
            return;
        for (int k = 0; k < this.favorites.size(); k++)
        {
            Channel localChannel = (Channel)this.favorites.get(k);
            if (localChannel != null)
                if (localChannel.getChannelId() == paramLong)
                    localChannel.setFavorite(paramBoolean);
        }
    }

    @Override
    public void initialize(Context paramContext)
    {
        String str = getName();
        if (str.equals(""))
            str = paramContext.getResources().getString(R.string.login_failed);
        Toast.makeText(paramContext, str, 1).show();
    }

    public void setStatus(RequestType paramRequestType)
    {
        this.loadState = paramRequestType;
    }

    public void setToken(String paramString)
    {
        this.token = paramString;
    }

    public void setSubscribed(boolean paramBoolean)
    {
        this.subscribed = paramBoolean;
    }

    public void parseStreamUrl(JSONObject paramJSONObject)
            throws JSONException
    {
        this.serverAddress = "";
        if (paramJSONObject == null)
            return;
        if (paramJSONObject.has(encodedStrings[3]))
            return;
        try
        {
            this.serverAddress = paramJSONObject.getString(encodedStrings[5]);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        if (!this.serverAddress.equals(""))
        {
            String str = this.serverAddress.replace(encodedStrings[2], encodedStrings[6]);
            this.serverAddress = str.split(encodedStrings[4])[0];
        }
    }

    public void updateChannelsById(ArrayList<Integer> paramArrayList, long paramLong)
    {
        if (paramArrayList == null)
            return;
        if (paramArrayList.size() == 0)
            return;
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
            if (localArrayList != null)
            {
                for (int m = 0; m < localArrayList.size(); m++)
                {
                    Channel localChannel = (Channel)localArrayList.get(m);
                    if ((localChannel != null) && (paramArrayList.contains(Integer.valueOf(localChannel.getChannelId()))))
                        localChannel.setLastUpdated(paramLong);
                }
            }
        }
    }

    public void setMessage(String paramString)
    {
        this.message = paramString;
    }

    public void parseChannels(JSONObject paramJSONObject)
            throws JSONException
    {
        this.channelIds.clear();
        if (paramJSONObject.has(encodedStrings[19]))
        {
            JSONArray localJSONArray = paramJSONObject.getJSONArray(encodedStrings[19]);
            if (localJSONArray != null)
            {
                for (int i = 0; i < localJSONArray.length(); i++)
                {
                    JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                    if (localJSONObject != null)
                    {
                        int j = 0;
                        if (localJSONObject.has(encodedStrings[17]))
                            j = localJSONObject.getInt(encodedStrings[17]);
                        int k = localJSONObject.getInt(encodedStrings[8]);
                        if (k != -1)
                        {
                            String str2 = "";
                            int n = 0;
                            int i1 = 0;
                            if (localJSONObject.has(encodedStrings[16]))
                            {
                                JSONObject localJSONObject3 = localJSONObject.getJSONObject(encodedStrings[16]);
                                if (localJSONObject3 != null)
                                {
                                    str2 = localJSONObject3.getString(encodedStrings[14]);
                                    n = localJSONObject3.getInt(encodedStrings[13]);
                                    i1 = localJSONObject3.getInt(encodedStrings[15]);
                                }
                            }
                            String str3 = "";
                            int i2 = 0;
                            int i3 = 0;
                            if (localJSONObject.has(encodedStrings[18]))
                            {
                                JSONObject localJSONObject2 = localJSONObject.getJSONObject(encodedStrings[18]);
                                if (localJSONObject2 != null)
                                {
                                    str3 = localJSONObject2.getString(encodedStrings[14]);
                                    i2 = localJSONObject2.getInt(encodedStrings[13]);
                                    i3 = localJSONObject2.getInt(encodedStrings[15]);
                                }
                            }
                            updateChannel(k, str2, n, i1, j, str3, i2, i3);
                            Integer localInteger = Integer.valueOf(k);
                            this.channelIds.add(localInteger);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isActive()
    {
        return this.subscribed;
    }

    public Channel findChannelById(long paramLong)
    {
        Channel localChannel = null;
        int i = 0;
        while (true)
        {
            if (i >= this.channelGroups.size())
                return localChannel;
            if (((ChannelCategory)this.channelGroups.get(i)).getNumber() == 5668)
                break;
            i++;
        }
        ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
        for (int j = 0; j < localArrayList.size(); j++)
        {
            long l = ((Channel)localArrayList.get(j)).getChannelId();
            if (l == paramLong)
                localChannel = (Channel)localArrayList.get(j);
        }
        return localChannel;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setChannelFlagExcept(long paramLong, boolean paramBoolean)
    {
        if (this.channelGroups == null)
            return;
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            if (this.channelGroups.get(i).getNumber() != 5671)
            {
                ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
                for (int j = 0; j < localArrayList.size(); j++)
                {
                    Channel localChannel = (Channel)localArrayList.get(j);
                    if ((localChannel != null) && (localChannel.getChannelId() == paramLong))
                        localChannel.setFavorite(paramBoolean);
                }
            }
        }
    }

    @Override
    public String getSubtitle()
    {
        return this.token;
    }

    public Channel findChannelByUniqueId(long paramLong)
    {
        Channel localChannel = null;
        int i = 0;
        while (true)
        {
            if (i >= this.channelGroups.size())
                return localChannel;
            if (this.channelGroups.get(i).getNumber() == 5668)
                break;
            i++;
        }
        ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
        int j = 0;
        while (true)
        {
            if (j >= localArrayList.size())
            {
                localChannel = null;
                break;
            }
            localChannel = (Channel)localArrayList.get(j);
            if (localChannel.getNumber() == paramLong)
                break;
            j++;
        }
        return localChannel;
    }

    public ArrayList<Video> getRecommendedVideos()
    {
        return this.recommendedVideos;
    }

    public void parseRecommended(JSONObject paramJSONObject)
            throws JSONException
    {
        this.recommendedVideos.clear();
        if (paramJSONObject.has(encodedStrings[7]))
        {
            JSONArray localJSONArray = paramJSONObject.getJSONArray(encodedStrings[7]);
            for (int i = 0; i < localJSONArray.length(); i++)
            {
                Video localVideo = new Video();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localVideo.fromJson(localJSONObject);
                this.recommendedVideos.add(localVideo);
            }
        }
    }

    @Override
    public long getTimestamp()
    {
        return 0L;
    }

    public ArrayList<Channel> getFavorites()
    {
        return this.favorites;
    }

    public void parsePrograms(JSONObject paramJSONObject)
            throws JSONException
    {
        this.programs.clear();
        if (paramJSONObject.has(encodedStrings[19]))
        {
            JSONArray localJSONArray1;
            try
            {
                localJSONArray1 = paramJSONObject.getJSONArray(encodedStrings[19]);
            }
            catch (JSONException localJSONException1)
            {
                localJSONException1.printStackTrace();
                localJSONArray1 = null;
            }
            if (localJSONArray1 != null)
            {
                JSONObject localJSONObject1 = localJSONArray1.getJSONObject(0);
                if (localJSONObject1 != null)
                {
                    long l = 0L;
                    if (localJSONObject1.has(encodedStrings[17]))
                        l = localJSONObject1.getInt(encodedStrings[17]);
                    if (localJSONObject1.has(encodedStrings[8]))
                    {
                        int i = localJSONObject1.getInt(encodedStrings[8]);
                        Channel localChannel = findChannelById(i);
                        if (localChannel != null)
                            l = localChannel.getTimestamp();
                    }
                    JSONArray localJSONArray3 = localJSONObject1.getJSONArray(encodedStrings[27]);
                    if (localJSONArray3 != null)
                    {
                        int j = localJSONArray3.length();
                        if (j > 0)
                        {
                            for (int k = 0; k < localJSONArray3.length(); k++)
                            {
                                try
                                {
                                    JSONObject localJSONObject2 = localJSONArray3.getJSONObject(k);
                                    Program localProgram = new Program(localJSONObject2);
                                    localProgram.setElapsed(l);
                                    this.programs.add(localProgram);
                                }
                                catch (JSONException localJSONException2)
                                {
                                    localJSONException2.printStackTrace();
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

    public void parseChannelGroups(JSONObject paramJSONObject)
    {
        this.channelGroups.clear();
        JSONObject localJSONObject1 = null;
        try
        {
            if (paramJSONObject.has(encodedStrings[22]))
                localJSONObject1 = paramJSONObject.getJSONObject(encodedStrings[22]);
        }
        catch (JSONException localJSONException3)
        {
            localJSONException3.printStackTrace();
        }
        try
        {
            if ((localJSONObject1 != null) && (localJSONObject1.has(encodedStrings[21])))
                this.title = localJSONObject1.getString(encodedStrings[21]);
        }
        catch (JSONException localJSONException4)
        {
            localJSONException4.printStackTrace();
        }
        // Group 5668 collects a copy of every channel of the other groups
        ChannelCategory allChannelsCategory = new ChannelCategory();
        allChannelsCategory.setNumber(5668);
        allChannelsCategory.setTitle(AppUtils.allGroupsLabel);
        this.channelGroups.add(allChannelsCategory);

        ChannelCategory localChannelCategory = new ChannelCategory();
        localChannelCategory.setNumber(5672);
        localChannelCategory.setTitle(AppUtils.vodLabel);
        this.channelGroups.add(localChannelCategory);

        localChannelCategory = new ChannelCategory();
        localChannelCategory.setNumber(5669);
        localChannelCategory.setTitle(AppUtils.favoritesLabel);
        this.channelGroups.add(localChannelCategory);

        localChannelCategory = new ChannelCategory();
        localChannelCategory.setNumber(5675);
        localChannelCategory.setTitle(AppUtils.favProgramsLabel);
        this.channelGroups.add(localChannelCategory);
        localChannelCategory = new ChannelCategory();
        localChannelCategory.setNumber(5671);
        localChannelCategory.setTitle(AppUtils.vodSearchLabel);
        this.channelGroups.add(localChannelCategory);
        localChannelCategory = new ChannelCategory();
        localChannelCategory.setNumber(5677);
        localChannelCategory.setTitle(AppUtils.recentProgramsLabel);
        this.channelGroups.add(localChannelCategory);
        JSONArray localJSONArray3 = null;
        if (paramJSONObject != null)
        {
            try
            {
                localJSONArray3 = paramJSONObject.getJSONArray(encodedStrings[7]);
            }
            catch (JSONException localJSONException5)
            {
                localJSONException5.printStackTrace();
            }
        }

        if (localJSONArray3 != null)
        {
            int i = localJSONArray3.length();
            if (i > 0)
            {
                for (int k = 0; k < localJSONArray3.length(); k++)
                {
                    localChannelCategory = new ChannelCategory();
                    try
                    {
                        JSONObject localJSONObject4 = localJSONArray3.getJSONObject(k);
                        localChannelCategory.parseJson(localJSONObject4);
                    }
                    catch (JSONException localJSONException2)
                    {
                        localJSONException2.printStackTrace();
                    }
                    int j = AppUtils.parseColorAt(k);
                    localChannelCategory.setColor(j);
                    this.channelGroups.add(localChannelCategory);
                }
            }
        }
        int m = Color.parseColor(encodedStrings[20]);
        for (int i2 = 0; i2 < this.channelGroups.size(); i2++)
        {
            ChannelCategory localChannelCategory2 = (ChannelCategory)this.channelGroups.get(i2);
            if ((localChannelCategory2 == null) || (localChannelCategory2.getNumber() == 5668))
                continue;
            ArrayList<Channel> localArrayList = ((ChannelCategory)this.channelGroups.get(i2)).getChannels();
            for (int i1 = 0; i1 < localArrayList.size(); i1++)
            {
                Channel localChannel1 = (Channel)localArrayList.get(i1);
                localChannel1.setShortName(this.title);
                localChannel1.setCategory(localChannelCategory2.getTitle());
                localChannel1.setColor(localChannelCategory2.getColor());
                Channel localChannel2 = new Channel(localChannel1);
                localChannel2.setColor(m);
                localChannel2.setFavorite(false);
                localChannel1.setFavorite(false);
                TrackOverrides localTrackOverrides = TrackOverrides.getInstance();
                int i3 = localChannel2.getChannelId();
                boolean i3bo = localTrackOverrides.hasTrack(i3, CategoryType.TV);
                if (i3bo)
                {
                    localChannel2.setFavorite(true);
                    localChannel1.setFavorite(true);
                }
                if (!allChannelsCategory.getChannels().contains(localChannel2))
                    allChannelsCategory.getChannels().add(localChannel2);
            }
        }
        Collections.sort(allChannelsCategory.getChannels(), new ChannelComparator2(this));
    }

    public int getPageCount()
    {
        return this.pageCount;
    }

    public void parseFavorites(JSONObject paramJSONObject)
            throws JSONException
    {
        this.favorites.clear();
        if (!paramJSONObject.has(encodedStrings[10]))
            return;
        JSONArray localJSONArray = paramJSONObject.getJSONArray(encodedStrings[10]);
        if (localJSONArray == null)
            return;
        for (int i = 0; i < localJSONArray.length(); i++)
        {
            JSONObject localJSONObject1 = localJSONArray.getJSONObject(i);
            if ((localJSONObject1 == null) || (!localJSONObject1.has(encodedStrings[11])))
                continue;
            if (!localJSONObject1.has(encodedStrings[8]))
                continue;
            long l = -1L;
            try
            {
                Long localLong = Long.valueOf(localJSONObject1.getString(encodedStrings[8]));
                l = localLong.longValue();
            }
            catch (NumberFormatException localNumberFormatException)
            {
            }
            JSONArray localJSONArray2 = localJSONObject1.getJSONArray(encodedStrings[11]);
            for (int j = 0; j < localJSONArray2.length(); j++)
            {
                JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
                if ((localJSONObject2 == null) || (!localJSONObject2.has(encodedStrings[9])))
                    continue;
                if (!localJSONObject2.has(encodedStrings[12]))
                    continue;
                String str1 = localJSONObject2.getString(encodedStrings[9]);
                String str2 = localJSONObject2.getString(encodedStrings[12]);
                Channel localChannel1 = findChannelById(l);
                if ((localChannel1 != null) && (localChannel1.isHasArchive()))
                {
                    long l2 = 0L;
                    try
                    {
                        Long localLong3 = Long.valueOf(str1);
                        l2 = localLong3.longValue();
                    }
                    catch (NumberFormatException localNumberFormatException1)
                    {
                    }
                    if ((l2 != 0L) && (AppUtils.isWithinTwoWeeks(l2)))
                    {
                        Channel localChannel2 = new Channel(localChannel1);
                        localChannel2.setStartTime(l2);
                        localChannel2.setOffset(0L);
                        localChannel2.setNumber(-1);
                        localChannel2.setStreamUrl(str2);
                        this.favorites.add(localChannel2);
                    }
                }
            }
        }
    }

    public ArrayList<IdNamePair> getSections()
    {
        ArrayList<IdNamePair> localArrayList = new ArrayList();
        for (int i = 0; i < this.menuSections.size(); i++)
            localArrayList.add(this.menuSections.get(i));
        return localArrayList;
    }

    public void parseSections(JSONObject paramJSONObject)
            throws JSONException
    {
        this.preferences.clearAll();
        this.menuSections.clear();
        if (paramJSONObject != null)
        {
            JSONObject localJSONObject = null;
            try
            {
                localJSONObject = paramJSONObject.getJSONObject(encodedStrings[7]);
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
            this.preferences.parseJson(localJSONObject);
            Iterator<StatusMessage> localIterator = this.preferences.getPrograms().iterator();
            while (localIterator.hasNext())
            {
                StatusMessage localStatusMessage = (StatusMessage)localIterator.next();
                this.menuSections.add(new IdNamePair(localStatusMessage.getId(), localStatusMessage.getName()));
            }
        }
    }

    public ArrayList<Channel> getVisibleChannels()
    {
        ArrayList<Channel> localArrayList = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            if (this.channelGroups.get(i).getNumber() == 5672)
                continue;
            ArrayList<Channel> localArrayList1 = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
            for (int j = 0; j < localArrayList1.size(); j++)
            {
                Channel localChannel = (Channel)localArrayList1.get(j);
                if (AppUtils.containsQuality(localChannel.getQualities(), AppConfig.getInstance().getContext()))
                {
                    localChannel.setCategory(((ChannelCategory)this.channelGroups.get(i)).getTitle());
                    localChannel.setFavorite(false);
                    if (TrackOverrides.getInstance().hasTrack(localChannel.getChannelId(), CategoryType.TV))
                        localChannel.setFavorite(true);
                    localArrayList.add(localChannel);
                }
            }
        }
        return localArrayList;
    }

    public void parseVideos(JSONObject paramJSONObject)
            throws JSONException
    {
        this.videos.clear();
        this.pageCount = 1;
        if (paramJSONObject == null)
            return;
        boolean bool2 = false;
        boolean bool3 = false;
        if (paramJSONObject.has(encodedStrings[24]))
        {
            JSONObject localJSONObject1 = paramJSONObject.getJSONObject(encodedStrings[24]);
            if ((localJSONObject1.has(encodedStrings[26])) && (localJSONObject1.has(encodedStrings[23])))
            {
                int i1 = localJSONObject1.getInt(encodedStrings[26]);
                int i2 = localJSONObject1.getInt(encodedStrings[23]);
                if (i2 != 0)
                {
                    this.pageCount = i2 / i1;
                    if (i2 % i1 != 0)
                        this.pageCount = (1 + this.pageCount);
                }
            }
            if (localJSONObject1.has(encodedStrings[25]))
            {
                int i3 = localJSONObject1.getInt(encodedStrings[25]);
                bool2 = i3 > 1;
                bool3 = i3 + 1 <= this.pageCount;
            }
        }
        JSONArray localJSONArray = null;
        try
        {
            localJSONArray = paramJSONObject.getJSONArray(encodedStrings[7]);
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        if (bool2)
        {
            Video localVideo2 = new Video();
            localVideo2.markFavorite();
            this.videos.add(localVideo2);
        }
        if (localJSONArray != null)
        {
            for (int j = 0; j < localJSONArray.length(); j++)
            {
                Video localVideo1 = new Video();
                try
                {
                    localVideo1.fromJson(localJSONArray.getJSONObject(j));
                }
                catch (JSONException localJSONException2)
                {
                    localJSONException2.printStackTrace();
                }
                this.videos.add(localVideo1);
            }
        }
        if (bool3)
        {
            Video localVideo3 = new Video();
            localVideo3.markHidden();
            this.videos.add(localVideo3);
            return;
        }
        this.pageCount = 1;
    }

    public ArrayList<Channel> getChannelsForIds()
    {
        ArrayList<Channel> localArrayList = new ArrayList();
        if (this.channelIds != null)
        {
            Iterator<Integer> localIterator = this.channelIds.iterator();
            while (localIterator.hasNext())
            {
                Integer localInteger = (Integer)localIterator.next();
                int i = localInteger.intValue();
                Channel localChannel = findChannelById(i);
                if (localChannel != null)
                    localArrayList.add(localChannel);
            }
        }
        return localArrayList;
    }

    public void saveTvKey(JSONObject paramJSONObject)
            throws JSONException
    {
        if (paramJSONObject.has(encodedStrings[0]))
        {
            String str = paramJSONObject.getString(encodedStrings[0]);
            TrackOverrides.getInstance().setTracks(str, CategoryType.TV);
        }
    }

    public String parseUrl(JSONObject paramJSONObject)
    {
        this.streamUrl = "";
        if (paramJSONObject == null)
            return this.streamUrl;
        if (paramJSONObject.has(encodedStrings[3]))
            return this.streamUrl;
        try
        {
            this.streamUrl = paramJSONObject.getString(encodedStrings[5]);
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        boolean arrayOfBoolean = this.streamUrl.equals(encodedStrings[1]);
        if (arrayOfBoolean)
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

    public void saveVodKey(JSONObject paramJSONObject)
            throws JSONException
    {
        if (paramJSONObject.has(encodedStrings[0]))
        {
            String str = paramJSONObject.getString(encodedStrings[0]);
            TrackOverrides.getInstance().setTracks(str, CategoryType.VOD);
        }
    }

    public ArrayList<Channel> getFilteredChannels()
    {
        ArrayList<Channel> localArrayList = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            int j = ((ChannelCategory)this.channelGroups.get(i)).getNumber();
            if ((j == 5668) || (j == 5669) || (j == 5671) || (j == 5675) || (j == 5672) || (j == 5677))
                continue;
            ArrayList<Channel> localArrayList1 = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
            for (int k = 0; k < localArrayList1.size(); k++)
            {
                boolean bool2 = containsChannel(localArrayList, (Channel)localArrayList1.get(k));
                if (!bool2)
                    localArrayList.add(localArrayList1.get(k));
            }
        }
        return localArrayList;
    }

    public ArrayList<Channel> getMainChannels()
    {
        ArrayList<Channel> localArrayList = new ArrayList();
        for (int i = 0; i < this.channelGroups.size(); i++)
        {
            int j = ((ChannelCategory)this.channelGroups.get(i)).getNumber();
            if (j == 5668)
            {
                ArrayList<Channel> localArrayList1 = ((ChannelCategory)this.channelGroups.get(i)).getChannels();
                for (int k = 0; k < localArrayList1.size(); k++)
                    localArrayList.add(localArrayList1.get(k));
                break;
            }
        }
        return localArrayList;
    }

    public String getServerAddress()
    {
        return this.serverAddress;
    }

    public ChannelCatalog getPreferences()
    {
        return this.preferences;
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
