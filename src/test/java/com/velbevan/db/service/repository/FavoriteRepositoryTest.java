/*
 * Saves Favorite records through the FavoriteRepository singleton and checks listing, lookup,
 * search by type, tag and keyword, deletion and tags. Records come from the favorite helper, with
 * only id, type, time, searchable text, disabled flag and tags varying. Results are compared as id
 * lists, so the returned order is part of each assertion, and every expected order runs from the
 * largest time down.
 */
package com.velbevan.db.service.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.w6s.FavoriteType;
import com.w6s.model.favorite.Favorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteRepositoryTest {

    /**
     * Arguments other than the varying ones are the same for every record.
     */
    private static Favorite favorite(String id, String type, long time, String searchable, boolean disabled, String... tags) {
        return new Favorite(id, "msg-" + id, type, time, "user-" + id, "domain", "Alice", "USER", "{}",
                Arrays.asList(tags), "", searchable, disabled, 0, Collections.<String>emptyList(), "");
    }

    private static List<String> ids(List<Favorite> favorites) {
        List<String> ids = new ArrayList<>();
        for (Favorite favorite : favorites) {
            ids.add(favorite.getFavoriteId());
        }
        return ids;
    }

    private final FavoriteRepository repository = FavoriteRepository.getInstance();

    @Test
    public void savedFavoritesAreListedNewestFirstWithoutDisabledOnes() {
        repository.saveFavorites(Arrays.asList(
                favorite("a", "TEXT", 100, "hello", false),
                favorite("b", "IMAGE", 300, "photo", false),
                favorite("c", "TEXT", 200, "gone", true)));

        // c is disabled, so it is left out even though its time of 200 would place it between b
        // and a.
        assertEquals(Arrays.asList("b", "a"), ids(repository.getAllFavorites()));
        assertEquals("IMAGE", repository.getFavorite("b").getTitle());
        assertNull(repository.getFavorite("missing"));
    }

    @Test
    public void searchByTypeTakesVideosWithImages() {
        repository.saveFavorites(Arrays.asList(
                favorite("img", "IMAGE", 100, "", false),
                favorite("vid", "VIDEO", 200, "", false),
                favorite("txt", "TEXT", 300, "", false),
                favorite("rec", "MULTIPART", 400, "", false)));

        // An IMAGE search also returns the VIDEO record, newest first; a VIDEO search returns only
        // videos, and CHAT_RECODE matches the MULTIPART record.
        assertEquals(Arrays.asList("vid", "img"), ids(repository.getFavoritesByType(FavoriteType.IMAGE)));
        assertEquals(Collections.singletonList("vid"), ids(repository.getFavoritesByType(FavoriteType.VIDEO)));
        assertEquals(Collections.singletonList("rec"), ids(repository.getFavoritesByType(FavoriteType.CHAT_RECODE)));
    }

    @Test
    public void searchMatchesATagWhereverItStandsAndTheKeyword() {
        repository.saveFavorites(Arrays.asList(
                favorite("first", "TEXT", 100, "report one", false, "work", "home"),
                favorite("middle", "TEXT", 200, "report two", false, "home", "work", "trip"),
                favorite("last", "TEXT", 300, "notes", false, "home", "work"),
                favorite("none", "TEXT", 400, "report three", false, "home")));

        // The work tag matches whether it stands first, in the middle or last among a record's
        // tags; an empty keyword does not narrow the result.
        assertEquals(Arrays.asList("last", "middle", "first"), ids(repository.searchFavorites("work", "")));
        // With both given, last has the tag but its searchable text lacks report, so only middle
        // and first remain.
        assertEquals(Arrays.asList("middle", "first"), ids(repository.searchFavorites("work", "report")));
        // With an empty tag only the keyword applies, so none, which lacks the work tag, is
        // included.
        assertEquals(Arrays.asList("none", "middle", "first"), ids(repository.searchFavorites("", "report")));
    }

    @Test
    public void deletedFavoritesAndClearedTagsAreGone() {
        repository.saveFavorites(Arrays.asList(favorite("x", "TEXT", 1, "", false), favorite("y", "TEXT", 2, "", false)));
        repository.saveTags(Arrays.asList("work", "home"));

        // Deletion takes ids: only y is removed and x remains.
        repository.deleteFavorites(Collections.singletonList("y"));
        assertEquals(Collections.singletonList("x"), ids(repository.getAllFavorites()));

        // Tags are kept apart from favorites: two saved, then clearTags leaves none.
        assertEquals(2, repository.getAllTags().size());
        repository.clearTags();
        assertEquals(0, repository.getAllTags().size());
    }
}
