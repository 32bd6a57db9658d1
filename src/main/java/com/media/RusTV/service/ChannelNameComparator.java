/*
 * Sorts channels alphabetically by their extra-info strings, comparing without regard to letter
 * case.
 */
package com.media.RusTV.service;

import java.util.Comparator;

class ChannelNameComparator implements Comparator<Channel>{

    final ChannelRepository owner;

	private ChannelNameComparator(ChannelRepository owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Channel lhs, Channel rhs) {
		return (lhs.getExtraInfo()).compareToIgnoreCase(rhs.getExtraInfo());
	}



}
