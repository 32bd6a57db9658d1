/*
 * An abstract base holding a fixed int id, whose subclasses report a CategoryType.
 */
package com.media.RusTV;

abstract class TrackEntry {
    private final int id;

    TrackEntry(TrackOverrides owner, int id) {
        this.id = id;
    }

    int getId() {
        return this.id;
    }

    abstract CategoryType getType();
}
