/*
 * Checks that TrackOverrides, used here as a shared favourites store, keeps a separate set of ids
 * for each CategoryType. It also checks that replacing one type's list from a string leaves the
 * other type's set alone. The instance is shared between tests, so each test works on its own ids.
 */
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
        favorites.addFavorite(501, CategoryType.TV);
        favorites.addFavorite(502, CategoryType.VOD);

        assertTrue(favorites.isFavorite(501, CategoryType.TV));
        assertFalse(favorites.isFavorite(501, CategoryType.VOD));
        assertTrue(favorites.isFavorite(502, CategoryType.VOD));

        favorites.removeFavorite(501, CategoryType.TV);
        assertFalse(favorites.isFavorite(501, CategoryType.TV));
        assertTrue(favorites.isFavorite(502, CategoryType.VOD));
    }

    @Test
    public void serverListReplacesOnlyItsOwnType() {
        TrackOverrides favorites = TrackOverrides.getInstance();
        favorites.addFavorite(601, CategoryType.TV);
        favorites.addFavorite(602, CategoryType.VOD);

        // The string "603" replaces the whole TV set, so 601 is dropped and 603 added, while the
        // VOD entry 602 stays.
        favorites.setFavorites("603", CategoryType.TV);

        assertFalse(favorites.isFavorite(601, CategoryType.TV));
        assertTrue(favorites.isFavorite(603, CategoryType.TV));
        assertTrue(favorites.isFavorite(602, CategoryType.VOD));
    }
}
