/*
 * Holds one TV channel's metadata, playback URLs and quality variants, fills it from a server JSON
 * object, and moves it between Android components as a Parcelable. fromJson reads top-level
 * fields, then a nested details object whose primary and secondary settings objects feed
 * parseSettings. Every JSON key is looked up by index in jsonKeys, which the static initializer
 * builds once through stringToChars and decryptString. The static guard flag is shared by all
 * instances and is read at the start of each copy or parse loop. writeToParcel and the Parcel
 * constructor flip guard and BuildFlags.toggleFlag, so parcel traffic changes how later loops run.
 */
package com.media.RusTV.service;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.media.RusTV.BuildFlags;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Parcelable {
	// Toggled together with BuildFlags.toggleFlag; when set, the copy and parse loops stop after the first element.
	public static boolean guard;
	/**
	 * Lookup table of JSON keys, format patterns and separators, filled once at class load; every
	 * parser and formatter below indexes it, so reordering entries changes which field each index
	 * reads.
	 */
	private static final String[] jsonKeys;
	static {
		jsonKeys = new String[]{decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars(""))};
	};

	/**
	 * Sets every field to a non-null default so getters and containsUrl/containsQuality can run
	 * before any fromJson call; a channelId of -1 together with an empty name is what
	 * isPlaceholder tests for.
	 */
	public Channel() {
		this.setChannelId(-1);
		this.setName("");
		this.setProgramTitle("");
		this.setLogoUrl("");
		this.title = "";
		this.groupName = "";
		this.setStartTime(0);
		this.setEpgStart(0);
		this.setEndTime(0);
		this.setArchiveDuration(0);
		this.setVisible(true);
		this.setIcon("");
		this.setHasArchive(false);
		this.color = Color.BLACK;
		this.number = -1;
		this.shortName = "";
		this.adult = false;
		this.category = "";
		this.favorite = false;
		this.setTimestamp(0);
		this.lastUpdated = System.currentTimeMillis();
		this.extraInfo = "";
		this.urls = new ArrayList<String>();
		this.qualities = new ArrayList<QualityTV>();
	}
	/**
	 * Copies every scalar field, and builds new url and quality lists so that later adds or clears
	 * on one channel do not affect the other. The QualityTV elements themselves are the same
	 * objects as in the source.
	 */
	public Channel(Channel other) {
		boolean flag = guard;
		this.setChannelId(other.getChannelId());
		this.setName(other.getName());
		this.setProgramTitle(other.getProgramTitle());
		this.setLogoUrl(other.getLogoUrl());
		this.setVisible(other.isVisible());
		this.setIcon(other.getIcon());
		this.setStartTime(other.getStartTime());
		this.setEndTime(other.getEndTime());
		this.setEpgStart(other.getEpgStart());
		this.setArchiveDuration(other.getArchiveDuration());
		this.setHasArchive(other.isHasArchive());
		this.color = other.getColor();
		this.number = other.getNumber();
		this.shortName = other.getShortName();
		this.title = other.getTitle();
		this.groupName = other.getGroupName();
		this.adult = other.isAdult();
		this.category = other.getCategory();
		this.favorite = other.isFavorite();
		this.setTimestamp(other.getTimestamp());
		this.lastUpdated = other.lastUpdated;
		this.setExtraInfo(other.getExtraInfo());
		this.urls = new ArrayList<String>();
		copyUrls:
		{
			if (other.getUrls() != null)
			{
				for (String url : other.getUrls())
				{
					this.urls.add(url);
					if (flag)
					{
						break;
					}
				}
			}
			// The qualities list is created here, inside the block, so it exists even when the
			// source has no url list; the loop below needs it to be non-null.
			this.qualities = new ArrayList<QualityTV>();
		}
		if (other.qualities != null)
		{
			for (QualityTV quality : other.qualities)
			{
				this.qualities.add(quality);
				if (flag)
				{
					break;
				}
			}
		}
	}
	
	/**
	 * Replaces the quality list only when the jsonKeys[15] array is present; if it is absent, the
	 * existing qualities stay. Each entry gets its position as its index, so ["u0","u1"] becomes
	 * QualityTV("0","u0") and QualityTV("1","u1").
	 */
	private void parseQualities(JSONObject jsonObject) throws JSONException {
		boolean flag = guard;
		if (jsonObject.has(Channel.jsonKeys[15]))
		{
			this.qualities.clear();
			JSONArray jsonArray = jsonObject.getJSONArray(Channel.jsonKeys[15]);
			int i = 0;
			while (i < jsonArray.length())
			{
				String url = jsonArray.getString(i);
				this.qualities.add(new QualityTV(String.valueOf(i),url));
				if (flag)
				{
					break;
				}
				i = i + 1;
				if (flag)
				{
					break;
				}
			}
		}
	}
	/**
	 * Applies one settings object to the channel. With primary true it writes programTitle, title,
	 * startTime and endTime; with primary false it writes logoUrl, groupName, epgStart and
	 * archiveDuration from the same four keys. A null object is ignored, and a failure on one key
	 * is logged without stopping the remaining keys.
	 */
	private void parseSettings(JSONObject settings, boolean primary) {
		boolean flag = guard;
		if (settings != null)
		{
			try
			{
				if (settings.has(Channel.jsonKeys[19]))
				{
					try
					{
						if (primary)
						{
							this.setProgramTitle(settings.getString(Channel.jsonKeys[19]));
							if (flag)
							{
								this.setLogoUrl(settings.getString(Channel.jsonKeys[19]));
							}
						}
						else
						{
							this.setLogoUrl(settings.getString(Channel.jsonKeys[19]));
						}
					}
					catch (JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			try
			{
				if (settings.has(Channel.jsonKeys[18]))
				{
					try
					{
						if (primary)
						{
							this.setTitle(settings.getString(Channel.jsonKeys[18]));
							if (flag)
							{
								this.setGroupName(settings.getString(Channel.jsonKeys[18]));
							}
						}
						else
						{
							this.setGroupName(settings.getString(Channel.jsonKeys[18]));
						}
					}
					catch (JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			// A time value whose string form equals jsonKeys[20] means there is no value, so the
			// field keeps its previous value instead of failing the getInt call below.
			String startKey = Channel.jsonKeys[17];
			String noValue = Channel.jsonKeys[20];
			try
			{
				if (settings.has(startKey))
				{
					try
					{
						if (!settings.getString(startKey).equals(noValue))
						{
							if (primary)
							{
								this.setStartTime(settings.getInt(Channel.jsonKeys[17]));
								if (flag)
								{
									this.setEpgStart(settings.getInt(Channel.jsonKeys[17]));
								}
							}
							else
							{
								this.setEpgStart(settings.getInt(Channel.jsonKeys[17]));
							}
						}
					}
					catch (JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			
			String offsetKey = Channel.jsonKeys[16];
			try
			{
				if (settings.has(offsetKey))
				{
					try
					{
						if (!settings.getString(offsetKey).equals(noValue))
						{
							if (primary)
							{
								this.setEndTime(settings.getInt(Channel.jsonKeys[16]));
								if (flag)
								{
									this.setArchiveDuration(settings.getInt(Channel.jsonKeys[16]));
								}
							}
							else
							{
								this.setArchiveDuration(settings.getInt(Channel.jsonKeys[16]));
							}
						}
					}
					catch (JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Appends, and never clears, so each fromJson call that carries a URL string adds to the
	 * existing list. The string is split with the regex in jsonKeys[14]; if the split yields no
	 * parts (for example, the input consists only of separators), the whole raw string is added as
	 * a single entry.
	 */
	private void addUrls(String urls) {
		boolean flag = guard;
		String[] parts = urls.split(jsonKeys[14]);
		if (parts.length != 0)
		{
			int count = parts.length;
			int i = 0;
			while (true)
			{
				if (i >= count)
				{
					break;
				}
				String url = parts[i];
				this.urls.add(url);
				if (flag)
				{
					break;
				}
				i++;
				if (flag)
				{
					break;
				}
			}
		}
		else
		{
			this.urls.add(urls);
		}
	}

	/**
	 * Rebuilds a key string by XOR-ing each char in place with a key chosen by its position modulo
	 * 5, so positions 0 to 4 use the five keys in turn and then repeat. The passed array is
	 * overwritten. The result is interned, so equal keys share one String instance.
	 */
	private static String decryptString(char[] cArray) {
		int iRingStealer = cArray.length;
		for (int i = 0; iRingStealer > i; i++) {
			int XorKey;
			switch(i % 5)
			{
				case 1:
					XorKey = 89;
					break;
				case 2:
					XorKey = 16;
					break;
				case 3:
					XorKey = 58;
					break;
				case 0:
					XorKey = 96;
					break;
				default:
					XorKey = 81;
			}
			cArray[i] ^= XorKey;
		}
		String decrypted = new String(cArray);
		return decrypted.intern();
	}

	/**
	 * A one-character input gets an extra XOR with 81 before decryptString processes it; longer
	 * inputs pass through unchanged.
	 */
	private static char[] stringToChars(String channel) {
		char[] cArr = channel.toCharArray();
		if(cArr.length == 1)
			cArr[0] ^= 81;
		return cArr;
	}

	private int channelId;
	private String name;
	private String programTitle;
	private String logoUrl;
	private String title;
	private String groupName;
	private long startTime;
	private long epgStart;
	private long endTime;
	private long archiveDuration;
	private boolean visible;
	private String icon;
	private boolean hasArchive;
	private int color;
	private int number;
	private String shortName;
	private boolean adult;
	private String category;
	private boolean favorite;
	private long timestamp;
	private long lastUpdated;
	private String extraInfo;
	private ArrayList<String> urls;
	private ArrayList<QualityTV> qualities;
	@KeepMember
	public static final Parcelable.Creator<Channel> CREATOR = new ChannelCreator();
	public boolean isAdult()
	{
		return adult;
	}
	
	
	public void setNumber(int number)
	{
		this.number = number;
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setAdult(boolean adult)
	{
		this.adult = adult;
	}

	/**
	 * True only for two or more URLs; a null list or a list with one entry gives false.
	 */
	public boolean hasMultipleUrls() {
		return this.urls != null && this.urls.size() > 1;
	}
	public int getColor() {
		return color;
	}
	/**
	 * Formats the given number, converted to a string, together with the channel name through the
	 * pattern in jsonKeys[0]; formatNumber does the same with the stored number.
	 */
	public String formatWithNumber(int number) {
		return String.format(jsonKeys[0], Integer.toString(number), getName());
	}
	public void setStartTime(long startTime)
	{
		this.startTime = startTime;
	}
	public void setProgramTitle(String title)
	{
		this.programTitle = title;
	}
	/**
	 * lastUpdated is stamped even for a null or empty object. Each top-level field sits in its own
	 * try block, so a wrong type on one key, such as a string where an int is expected, logs that
	 * field and leaves it unchanged while the rest still load.
	 */
	public void fromJson(JSONObject jsonObject) {
		this.lastUpdated = System.currentTimeMillis();

		if (jsonObject != null) {
			String channelIdKey = jsonKeys[3];
			try {
				if (jsonObject.has(channelIdKey)) {
					this.setChannelId(jsonObject.getInt(channelIdKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String nameKey = jsonKeys[6];
			try {
				if (jsonObject.has(nameKey)) {
					this.setName(jsonObject.getString(nameKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String iconKey = jsonKeys[8];
			try {
				if (jsonObject.has(iconKey)) {
					this.setIcon(jsonObject.getString(iconKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String archiveKey = jsonKeys[11];
			try {
				if (jsonObject.has(archiveKey)) {
					try {
						// Only the numeric value 1 turns the flag on; 0, 2 or any other number
						// stores false.
						this.setHasArchive(jsonObject.getLong(archiveKey) == 1);
					}
					catch(JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String adultKey = jsonKeys[7];
			try {
				if (jsonObject.has(adultKey)) {
					try {
						this.setAdult(jsonObject.getLong(adultKey) == 1);
					}
					catch(JSONException e)
					{
						throw e;
					}
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			// The details object is only captured here and is applied after the URL and quality
			// parsing below; if it is missing or unreadable, timestamp and all settings keep their
			// earlier values.
			JSONObject detailsJsonObject = null;
			String detailsKey = jsonKeys[2];
			if (jsonObject.has(detailsKey)) {
				try {
					detailsJsonObject = jsonObject.getJSONObject(detailsKey);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			String numberKey = jsonKeys[12];
			try {
				if (jsonObject.has(numberKey)) {
					this.setNumber(jsonObject.getInt(numberKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String extraInfoKey = jsonKeys[13];
			try {
				if (jsonObject.has(extraInfoKey)) {
					this.setExtraInfo(jsonObject.getString(extraInfoKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			String urlsKey = jsonKeys[9];
			try {
				if (jsonObject.has(urlsKey)) {
					this.addUrls(jsonObject.getString(urlsKey));
				}
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				this.parseQualities(jsonObject);
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			if (detailsJsonObject != null) {
				String timestampKey = jsonKeys[10];
				try {
					if (detailsJsonObject.has(timestampKey)) {
						this.setTimestamp(detailsJsonObject.getLong(timestampKey));
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				JSONObject primarySettings = null;
				try { primarySettings = detailsJsonObject.getJSONObject(jsonKeys[5]); }
				catch(JSONException e) { e.printStackTrace(); }
				// Primary is applied before secondary. The two calls write disjoint fields unless
				// guard is set, in which case both calls write the secondary fields and the
				// secondary values end up in them.
				this.parseSettings(primarySettings,true);
				JSONObject secondarySettings = null;
				try { secondarySettings = detailsJsonObject.getJSONObject(jsonKeys[4]); }
				catch(JSONException e) { e.printStackTrace(); }
				this.parseSettings(secondarySettings,false);
			}
		}
	}

	public void setFavorite(boolean favorite)
	{
		this.favorite = favorite;
	}
	public void setHasArchive(boolean hasArchive)
	{
		this.hasArchive = hasArchive;
	}
	public String getProgramTitle() {
		return this.programTitle;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	/**
	 * Returns true as soon as an entry equals url. When guard is set, only the first entry is
	 * compared. An empty list returns false.
	 */
	public boolean containsUrl(String url) {
		boolean flag = guard;
		boolean exists = false;
		for(String itemUrl : this.urls)
		{
			exists = itemUrl.equals(url);
			if(exists || flag)
			{
				break;
			}
		}
		return exists;
	}
	public String getShortName() {
		return this.shortName;
	}
	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	public void setArchiveDuration(long duration) {
		this.archiveDuration = duration;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * Same search as containsUrl, but it compares each quality's url; a quality whose url is null
	 * would throw here.
	 */
	public boolean containsQuality(String url) {
		boolean flag = guard;
		boolean exists = false;
		for (QualityTV quality : this.qualities) {
			exists = quality.getUrl().equals(url);
			if (exists || flag) {
				break;
			}
		}
		return exists;
	}
	@Override
	@KeepMember
	public int describeContents() {
		return 0;
	}
	public String getName() {
		return this.name;
	}
	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}
	public void setExtraInfo(String info) {
		this.extraInfo = info;
	}
	/**
	 * Identity depends only on channelId, matching hashCode, so two channels with the same id are
	 * treated as equal in sets and maps even if their other fields differ, including two default
	 * channels with id -1.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof Channel && this.channelId == ((Channel)obj).channelId;
	}
	@Override
	public int hashCode() {
		return this.channelId;
	}
	public int getChannelId() {
		return this.channelId;
	}
	public void setEpgStart(long epgStart) {
		this.epgStart = epgStart;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getGroupName() {
		return this.groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getIcon() {
		return this.icon;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getTitle() {
		return this.title;
	}
	public String getExtraInfo() {
		return this.extraInfo;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLogoUrl() {
		return this.logoUrl;
	}
	/**
	 * Every occurrence of jsonKeys[1] in the given name is replaced by the current icon, so
	 * setIcon must be called first for the substitution to use the intended value.
	 */
	public void setShortName(String shortName)
	{
		this.shortName = shortName.replace(jsonKeys[1], this.icon);
	}
	public long getStartTime() {
		return this.startTime;
	}
	public void setLogoUrl(String logo)
	{
		this.logoUrl = logo;
	}
	public long getEndTime() {
		return this.endTime;
	}
	public long getLastUpdated() {
		return this.lastUpdated;
	}
	public ArrayList<QualityTV> getQualities() {
		return this.qualities;
	}
	public String getCategory() {
		return this.category;
	}
	public boolean isHasArchive() {
		return this.hasArchive;
	}
	public long getArchiveDuration() {
		return this.archiveDuration;
	}
	public long getTimestamp() {
		return this.timestamp;
	}
	/**
	 * True for a channel that carries a category but no id or name, as built by the default
	 * constructor plus setCategory. It needs category and name to be non-null.
	 */
	public boolean isPlaceholder() {
		return !this.category.equals("") && this.channelId == -1 && this.name.equals("");
	}
	public ArrayList<String> getUrls() {
		return this.urls;
	}
	public long getEpgStart() {
		return this.epgStart;
	}
	public String formatNumber() {
		return String.format(jsonKeys[0], Long.toString(this.getNumber()), this.getName());
	}
	/**
	 * The write order is the wire format: the Parcel constructor must read the same fields in the
	 * same order and with the same types, and booleans travel as one byte each (1 or 0). Adding a
	 * field means changing both methods together.
	 */
	@Override
	@KeepMember
	public void writeToParcel(Parcel dest, int flags) {
		boolean flag = guard;
		dest.writeInt(this.channelId);
		dest.writeString(this.name);
		dest.writeString(this.programTitle);
		dest.writeString(this.logoUrl);
		dest.writeString(this.title);
		dest.writeString(this.groupName);
		dest.writeLong(this.startTime);
		dest.writeLong(this.epgStart);
		dest.writeLong(this.endTime);
		dest.writeLong(this.archiveDuration);
		dest.writeString(this.icon);
		dest.writeByte((byte)(this.visible ? 1 : 0));
		dest.writeByte((byte)(this.hasArchive ? 1: 0));
		dest.writeInt(this.color);
		dest.writeInt(this.number);
		dest.writeString(this.shortName);
		dest.writeByte((byte)(this.adult ? 1 : 0));
		dest.writeString(this.category);
		dest.writeByte((byte)(this.favorite ? 1 : 0));
		dest.writeLong(this.timestamp);
		dest.writeLong(this.lastUpdated);
		dest.writeString(this.extraInfo);
		dest.writeStringList(this.urls);
		dest.writeTypedList(this.qualities);
		// While BuildFlags.toggleFlag is set, each write flips the shared guard flag, which
		// changes the loop behaviour of every Channel afterwards.
		if (BuildFlags.toggleFlag) {
			guard = !flag;
		}
	}
	public boolean isVisible() {
		return this.visible;
	}
	public int getNumber() {
		return this.number;
	}
	public boolean isFavorite() {
		return this.favorite;
	}
	
	@KeepMember
	public Channel(Parcel in) {
		boolean flag = guard;
		this.channelId = in.readInt();
		this.name = in.readString();
		this.programTitle = in.readString();
		this.logoUrl = in.readString();
		this.title = in.readString();
		this.groupName = in.readString();
		this.startTime = in.readLong();
		this.epgStart = in.readLong();
		this.endTime = in.readLong();
		this.archiveDuration = in.readLong();
		this.icon = in.readString();
		this.visible = in.readByte() != 0;
		this.hasArchive = in.readByte() != 0;
		this.color = in.readInt();
		this.number = in.readInt();
		this.shortName = in.readString();
		this.adult = in.readByte() != 0;
		this.category = in.readString();
		this.favorite = in.readByte() != 0;
		this.timestamp = in.readLong();
		this.lastUpdated = in.readLong();
		this.extraInfo = in.readString();
		this.urls = new ArrayList<String>();
		in.readStringList(this.urls);
		// createTypedArrayList rebuilds each quality through QualityTV.CREATOR, which has to match
		// QualityTV.writeToParcel.
		this.qualities = in.createTypedArrayList(QualityTV.CREATOR);
		if (flag) {
			BuildFlags.toggleFlag = !BuildFlags.toggleFlag;
		}
	}
}
