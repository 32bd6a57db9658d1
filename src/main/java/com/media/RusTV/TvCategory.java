/*
 * Track entry that reports the TV category type and keeps a reference to its owning
 * TrackOverrides.
 */
package com.media.RusTV;

class TvCategory extends TrackEntry {
    final TrackOverrides owner;

    public TvCategory(TrackOverrides owner, int id) {
        super(owner, id);
        this.owner = owner;
    }

    @Override
    CategoryType getType() {
        return CategoryType.TV;
    }
}
