/*
 * Track entry that reports the VOD category type and keeps a reference to its owning
 * TrackOverrides.
 */
package com.media.RusTV;

class VodCategory extends TrackEntry {
    final TrackOverrides owner;

    public VodCategory(TrackOverrides owner, int id) {
        super(owner, id);
        this.owner = owner;
    }

    @Override
    CategoryType getType() {
        return CategoryType.VOD;
    }
}
