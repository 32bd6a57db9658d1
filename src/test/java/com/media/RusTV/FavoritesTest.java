package com.media.RusTV;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// App.onCreate stops at its first line on a blank hidden service name, so the tests run under a plain Application.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritesTest {

    @Test
    public void favoritesAreKeptPerCategoryType() {
        TrackOverrides favorites = TrackOverrides.getInstance();
        favorites.addTrack(501, CategoryType.TV);
        favorites.addTrack(502, CategoryType.VOD);

        assertTrue(favorites.hasTrack(501, CategoryType.TV));
        assertFalse(favorites.hasTrack(501, CategoryType.VOD));
        assertTrue(favorites.hasTrack(502, CategoryType.VOD));

        favorites.removeTrack(501, CategoryType.TV);
        assertFalse(favorites.hasTrack(501, CategoryType.TV));
        assertTrue(favorites.hasTrack(502, CategoryType.VOD));
    }

    @Test
    public void serverListReplacesOnlyItsOwnType() {
        TrackOverrides favorites = TrackOverrides.getInstance();
        favorites.addTrack(601, CategoryType.TV);
        favorites.addTrack(602, CategoryType.VOD);

        favorites.setTracks("603", CategoryType.TV);

        assertFalse(favorites.hasTrack(601, CategoryType.TV));
        assertTrue(favorites.hasTrack(603, CategoryType.TV));
        assertTrue(favorites.hasTrack(602, CategoryType.VOD));
    }
}
