/*
 * Holds a stream's URL, name and quality, set once by the constructor and exposed only through
 * getters.
 */
package com.media.RusTV;

import java.net.URL;

public class StreamInfo {

	private URL url;
	private String name;
	private String quality;
	public StreamInfo(URL url, String name, String quality) {
		super();
		this.url = url;
		this.name = name;
		this.quality = quality;
	}

	public String getName() {
		return name;
	}

	public String getQuality() {
		return quality;
	}

	public URL getUrl() {
		return url;
	}
}
