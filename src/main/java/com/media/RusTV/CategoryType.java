/*
 * Separates TV channel favourites from video-on-demand favourites in TrackOverrides lookups.
 */
package com.media.RusTV;

public enum CategoryType {
    TV,
    VOD
}
