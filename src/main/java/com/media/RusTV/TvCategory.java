package com.media.RusTV;

class TvCategory extends ChannelCategory {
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
