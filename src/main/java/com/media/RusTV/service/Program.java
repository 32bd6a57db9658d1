/*
 * Holds one programme-guide entry: a title, a subtitle, start and end values, and a notify time
 * and elapsed value that are set outside the JSON path. It is built from a JSON object whose keys
 * come from the jsonKeys table, built in the same way as in Channel, and it is passed between
 * components as a Parcelable.
 */
package com.media.RusTV.service;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Program implements Parcelable {
	private static final String[] jsonKeys;
	static {
		jsonKeys = new String[]{decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars("")),
				decryptString(stringToChars(""))};
	};

	public Program() {
		this.resetDefaults();
	}
	@KeepMember
	public Program(Parcel p) {
		this.title = p.readString();
		this.subtitle = p.readString();
		this.start = p.readInt();
		this.end = p.readInt();
		this.notifyTime = p.readLong();
		this.elapsed = p.readLong();
	}
	/**
	 * A missing start key leaves start and end at 0. The inner catch blocks only rethrow, so the
	 * first JSONException skips every later field; for example, a bad end value also leaves title
	 * and subtitle empty.
	 */
	public Program(JSONObject jsonObject) {
		this.resetDefaults();
		try {
			String startKey = jsonKeys[2];
			if (jsonObject.has(startKey)) {
				this.start = jsonObject.getInt(startKey);
				// If the end key is absent, end becomes start plus 7200; for start 1000, end is
				// 8200.
				this.end = this.start + 7200;
			}
			String endKey = jsonKeys[1];
			try {
				if (jsonObject.has(endKey)) {
					this.end = jsonObject.getInt(endKey);
				}
			}
			catch (JSONException e)
			{
				throw e;
			}
			String titleKey = jsonKeys[4];
			String replacementKey = jsonKeys[3];
			String patternKey = jsonKeys[0];
			try {
				if (jsonObject.has(titleKey)) {
					// Each match of the regex in jsonKeys[0] is replaced with jsonKeys[3];
					// subtitle gets the same cleanup.
					this.title = jsonObject.getString(titleKey).replaceAll(patternKey, replacementKey);
				}
			}
			catch (JSONException e)
			{
				throw e;
			}
			String subtitleKey = jsonKeys[5];
			try {
				if (jsonObject.has(subtitleKey)) {
					this.subtitle = jsonObject.getString(subtitleKey).replaceAll(patternKey, replacementKey);
				}
			}
			catch (JSONException e)
			{
				throw e;
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * notifyTime starts at -1 rather than 0, so callers can tell that no notification time has
	 * been set.
	 */
	private void resetDefaults() {
		this.title = "";
		this.subtitle = "";
		this.start = 0;
		this.end = 0;
		this.notifyTime = -1;
		this.elapsed = 0;
	}
	private static String decryptString(char[] keyChars) {
		int iRingStealer = keyChars.length;
		for (int i2 = 0; iRingStealer > i2; i2++) {
			int XorKey;
			switch(i2 % 5)
			{
				case 1:
					XorKey = 45;
					break;
				case 2:
					XorKey = 102;
					break;
				case 3:
					XorKey = 76;
					break;
				case 0:
					XorKey = 55;
					break;
				default:
					XorKey = 7;
			}
			keyChars[i2] ^= XorKey;
		}
		String from = new String(keyChars);
		return from.intern();
	}
	private static char[] stringToChars(String from)
	{
		char[] cArr = from.toCharArray();
		if(cArr.length == 1)
			cArr[0] ^= 7;
		return cArr;
	}

	private String title;
	private String subtitle;
	private int start;
	private int end;
	private long notifyTime;
	private long elapsed;

	public String getSubtitle() {
		return subtitle;
	}
	public void setEnd(int end)
	{
		this.end = end;
	}
	public void setElapsed(long elapsedTime) {
		this.elapsed = elapsedTime;
	}

	public void setTitle (String title)
	{
		this.title = title;
	}
	/**
	 * Two entries match only when both start and end are equal; titles are not compared.
	 */
	public boolean matchesTime(Program prog) {
		boolean matchesTime = false;
		if(this.start == prog.getStart() && this.end == prog.getEnd())
			matchesTime = true;
		return matchesTime;
	}
	public String getTitle() {
		return this.title;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public void setStart(int start)
	{
		this.start = start;
	}
	public void setNotifyTime(long notificationTime) {
		this.notifyTime = notificationTime;
	}
	public void updateTitle(String title) {
		this.title = title;
	}
	public long getNotifyTime() {
		return this.notifyTime;
	}
	@Override
	@KeepMember
	public int describeContents() {
		return 0;
	}
	public int getStart() {
		return this.start;
	}
	public int getEnd() {
		return this.end;
	}
	/**
	 * Always inserts one space, so an empty subtitle leaves a trailing space.
	 */
	public String getDisplayName() {
		return this.title + " " + this.subtitle;
	}
	public long getElapsed() {
		return this.elapsed;
	}
	/**
	 * The field order must match the Program(Parcel) constructor exactly.
	 */
	@Override
	@KeepMember
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.subtitle);
		dest.writeInt(this.start);
		dest.writeInt(this.end);
		dest.writeLong(this.notifyTime);
		dest.writeLong(this.elapsed);
	}

	@KeepMember
	public static final Parcelable.Creator<Program> CREATOR = new ProgramCreator();
}
