/*
 * Reads a menu-style XML resource and feeds its entries to an ActionMenuPopup through one
 * LayoutItemParser. inflate opens the resource parser, and parseChildren first finds the outer
 * start tag. It then walks events, passing each entry's start and end to the item parser and
 * skipping the subtrees of other tags, until the outer end tag. XML and IO errors become
 * InflateException, and an opened parser is closed whether or not parsing succeeds.
 */
package com.media.RusTV;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LayoutParser {

	/**
	 * Error texts, by use: 0 prefixes an unexpected start tag's name, 1 reports an early document
	 * end and 2 is the inflate failure message.
	 */
	private static final String[] messages = new String[3];
	private static final String tagName;
	private static final String tagAttr;
	private static final String tagItem;
	private static final String tagGroup;
	private static final String entryTag;
	private static final String tagRoot;
	/**
	 * Supplies resources to inflate and, through getContext, to LayoutItemParser's title and icon
	 * lookups.
	 */
	private Context context;

	public LayoutParser(Context context) {
		this.context = context;
	}

	public void inflate(int menuResource, ActionMenuPopup listener) {
		XmlResourceParser parser = null;
		try {
			parser = this.context.getResources().getLayout(menuResource);
			AttributeSet attr = Xml.asAttributeSet(parser);
			parseChildren(parser, attr, listener);
		} catch (XmlPullParserException e) {
			// Parse and IO failures are both rethrown as InflateException with the original as
			// cause.
			throw new InflateException(messages[2], e);
		} catch (IOException e) {
			throw new InflateException(messages[2], e);
		} finally {
			// getLayout may throw before parser is assigned, so only a parser that was obtained is
			// closed.
			if (parser != null) {
				parser.close();
			}
		}

	}

	/**
	 * Static accessor that lets LayoutItemParser reach the private context.
	 */
	static Context getContext(LayoutParser parser) {
		return parser.context;
	}

	private void parseChildren(XmlPullParser xmlParser, AttributeSet attrs, ActionMenuPopup listener) throws XmlPullParserException, IOException {
		// Read once; with it nonzero, even the expected outer start tag falls through to the
		// exception below.
		int flag = ChannelsActivity.controlFlag;
		LayoutItemParser itemHandler = new LayoutItemParser(this, listener);
		int eventType = xmlParser.getEventType();
		// Skip ahead to the opening tag of the outer element
		do {
			// Any start tag before the outer one throws messages[0] plus its name; the outer tag
			// with controlFlag zero advances one event and leaves this loop.
			if (eventType == XmlPullParser.START_TAG) {
				String name = xmlParser.getName();
				if (name.equals(tagName)) {
					eventType = xmlParser.next();
					if (flag == 0) {
						break;
					}
				}
				throw new RuntimeException(messages[0] + name);
			}
			eventType = xmlParser.next();
		} while (eventType != XmlPullParser.END_DOCUMENT);

		// depth becomes 1 only at the outer end tag, which ends the walk; reaching END_DOCUMENT
		// first, including when the first loop never found the outer tag, throws messages[1].
		int depth = 0;
		String currentName = null;
		// currentName and tagPresent track one unknown tag being skipped; while set, every start
		// tag is ignored until an end tag with the same name.
		boolean tagPresent = false;
		while (depth == 0) {
			switch (eventType) {
				case XmlPullParser.START_TAG:
					// Children of an unknown tag are skipped until its end tag
					if (tagPresent)
						break;
					String name = xmlParser.getName();
					// attrs wraps the same parser, so it reflects the attributes of the entry tag
					// just reached.
					if (name.equals(entryTag)) {
						itemHandler.parseAttributes(attrs);
					}
					else {
						currentName = name;
						tagPresent = true;
					}
					break;
				case XmlPullParser.END_TAG:
					String endName = xmlParser.getName();
					if ((tagPresent)&&(endName.equals(currentName))) {
						currentName = null;
						tagPresent = false;
					}
					else if (endName.equals(entryTag)) {
						if (!itemHandler.isLoaded())
							itemHandler.markComplete();
					}
					else if (endName.equals(tagName)) {
						depth = 1;
					}
					break;
				case XmlPullParser.END_DOCUMENT:
					throw new RuntimeException(messages[1]);
				default:
					break;
			}
			eventType = xmlParser.next();
		}
	}

	/**
	 * XORs each char in place with the key entry at its index modulo five and returns the interned
	 * result.
	 */
	private static String decodeString(char[] data) {
		char[] symbols = new char[5];
		symbols[0] = '\u0052';
		symbols[1] = '\u0019';
		symbols[2] = '\u003e';
		symbols[3] = 'v';
		symbols[4] = 'r';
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
			array[0] ^= 'r';
		}
		return array;
	}

	static {
		tagName = decodeString(toCharBuffer(""));
		tagAttr = decodeString(toCharBuffer(""));
		tagItem = decodeString(toCharBuffer(""));
		tagGroup = decodeString(toCharBuffer(""));
		entryTag = decodeString(toCharBuffer(""));
		tagRoot = decodeString(toCharBuffer(""));
		messages[0] = decodeString(toCharBuffer(""));
		messages[1] = decodeString(toCharBuffer(""));
		messages[2] = decodeString(toCharBuffer(""));
	}
}
