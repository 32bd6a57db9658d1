/*
 * Collects one menu item's resource id, title and icon from XML attributes and, when the item
 * ends, hands a ListItem to the ActionMenuPopup. LayoutParser calls parseAttributes on an entry's
 * start tag and markComplete on its end tag. One instance is therefore reused for every entry and
 * holds only the latest entry's values.
 */
package com.media.RusTV;

import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

class LayoutItemParser {

	/**
	 * Filled once in the static block; as used, index 5 is the attribute namespace, indexes 4, 1
	 * and 3 name the id, title and icon attributes, 2 is the log tag and 0 a log prefix.
	 */
	private static final String[] strings = new String[6];
	private int resId;
	private String title;
	private Drawable icon;
	private boolean loaded;
	final LayoutParser parser;
	private ActionMenuPopup listener;

	public LayoutItemParser(LayoutParser parser, ActionMenuPopup listener) {
		this.parser = parser;
		this.listener = listener;
	}

	/**
	 * loaded is set before adding, so a repeated end tag for the same entry adds nothing until
	 * parseAttributes resets the flag.
	 */
	public void markComplete() {
		loaded = true;
		listener.addItem(buildItem());
	}
	public void parseAttributes(AttributeSet attrs) {
		this.resId = attrs.getAttributeResourceValue(strings[5], strings[4], 0);
		Log.d(strings[2], strings[0] + this.resId);
		// A missing title attribute yields resource id 0, for which getString throws
		// Resources.NotFoundException; a missing icon falls back to the transparent color.
		this.title = LayoutParser.getContext(this.parser).getString(attrs.getAttributeResourceValue(strings[5], strings[1], 0));
		this.icon = LayoutParser.getContext(this.parser).getResources().getDrawable(attrs.getAttributeResourceValue(strings[5], strings[3], android.R.color.transparent));
		// Resetting loaded lets markComplete add this new entry.
		loaded = false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	private ListItem buildItem() {
		return new ListItem(this.resId, this.title, this.icon);
	}

	/**
	 * XORs each char in place with the key entry at its index modulo five and returns the interned
	 * result.
	 */
	private static String decodeString(char[] data) {
		char[] symbols = new char[5];
		symbols[0] = '\u001f';
		symbols[1] = '\u0052';
		symbols[2] = '\u0026';
		symbols[3] = '\5';
		symbols[4] = '\u0034';
		final int length = data.length;
		for (int i = 0; length > i; i++) {
			data[i] ^= symbols[i % 5];
		}
		return new String(data).intern();
	}

	private static char[] toCharBuffer(String text) {
		char[] array = text.toCharArray();
		// A one-character input gets one extra XOR with the last key entry before decodeString
		// runs.
		if (array.length == 1)  {
			array[0] ^= '\u0034';
		}
		return array;
	}

	static {
		strings[0] = decodeString(toCharBuffer(""));
		strings[1] = decodeString(toCharBuffer(""));
		strings[2] = decodeString(toCharBuffer(""));
		strings[3] = decodeString(toCharBuffer(""));
		strings[4] = decodeString(toCharBuffer(""));
		strings[5] = decodeString(toCharBuffer(""));
	}
}
