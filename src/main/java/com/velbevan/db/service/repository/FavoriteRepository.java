/*
 * Stores favorites and their tags in the tables favorites_ and favorite_tag_ through the writable
 * DatabaseWrapper, with FavoriteDbHelper and FavoriteTagDbHelper mapping between rows and models.
 * Multi-row writes each run in one transaction. saveFavorites keeps any extra data already held in
 * FavoriteCache and then puts the saved list into that cache. Favorite list queries return only
 * rows whose disabled_ is '0', newest date_ first. Search combines a LIKE match on searchable_
 * with matching the tag against the bracketed, quoted list stored in tags_.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velbevan.cache.FavoriteCache;
import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.FavoriteDbHelper;
import com.velbevan.db.service.dbHelper.FavoriteTagDbHelper;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.db.DatabaseWrapper;
import com.w6s.FavoriteType;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteTag;

import java.util.ArrayList;
import java.util.List;

public class FavoriteRepository extends BaseDao {

    public static final FavoriteRepository instance = new FavoriteRepository();

    public static final FavoriteRepository getInstance() {
        return instance;
    }

    /**
     * Each id is deleted by its own statement inside one transaction. If one throws, the exception
     * is printed and setTransactionSuccessful is skipped, so endTransaction does not commit any of
     * the deletes. The method returns true in every case, including an empty list, which returns
     * before the database is opened.
     */
    public boolean deleteFavorites(List<String> favoriteIds) {
        if (CollectionUtil.isEmpty(favoriteIds)) {
            return true;
        }
        DatabaseWrapper db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (String favoriteId : favoriteIds) {
                String sql = "delete from favorites_ where fav_id_ = ?";
                db.execSQL(sql, new String[]{favoriteId});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * Inserts use CONFLICT_REPLACE, so a tag whose row conflicts replaces the stored row instead
     * of failing. An exception propagates after endTransaction closes the transaction without
     * committing it.
     */
    public boolean saveTags(List<String> tags) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String tag : tags) {
                getWritableDatabase().insertWithOnConflict("favorite_tag_", "tag_name_", FavoriteTagDbHelper.toContentValues(tag), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /**
     * For each favorite, non-empty extra data already in FavoriteCache overwrites the incoming
     * value, so a favorite that arrives without extra data keeps the cached one. Rows are then
     * upserted with CONFLICT_REPLACE.
     */
    public boolean saveFavorites(List<Favorite> favorites) {
        DatabaseWrapper db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Favorite favorite : favorites) {
                Favorite storeFavorite = FavoriteCache.getInstance().getFavorite(favorite.getFavoriteId());
                if (null != storeFavorite && !TextUtils.isEmpty(storeFavorite.getExtraData())) {
                    favorite.setExtraData(storeFavorite.getExtraData());
                }

                getWritableDatabase().insertWithOnConflict("favorites_", "message_id_", FavoriteDbHelper.toContentValues(favorite), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // This runs only after endTransaction, so the cache receives the favorites with their
        // merged extra data. If an insert throws, the cache is not updated.
        FavoriteCache.getInstance().putFavorites(favorites);
        return true;
    }

    /**
     * Returns the first matching row, or null when no row matches or rawQuery returns null.
     * String.valueOf turns a null id into the text "null".
     */
    public Favorite getFavorite(String favoriteId) {
        String sql = "select * from favorites_ where fav_id_ = ?";
        Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{String.valueOf(favoriteId)});
        Favorite favorite = null;
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                favorite = FavoriteDbHelper.fromCursor(cursor);
            }
            cursor.close();
        }
        return favorite;
    }


    /**
     * Reads every tag row with no filter or ordering. An empty table gives an empty list, never
     * null.
     */
    public List<FavoriteTag> getAllTags() {
        List<FavoriteTag> tags = new ArrayList<>();
        String sql = "select * from favorite_tag_";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                tags.add(FavoriteTagDbHelper.fromCursor(cursor));
            }
            cursor.close();
        }
        return tags;
    }

    public List<Favorite> getAllFavorites() {
        List<Favorite> favorites = new ArrayList<>();
        String sql = "select * from favorites_ where disabled_ = '0' ORDER BY date_ DESC";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                favorites.add(FavoriteDbHelper.fromCursor(cursor));
            }
            cursor.close();
        }
        return favorites;
    }


    /**
     * Picks one of three queries. With no tag, only the keyword filters searchable_. With a tag
     * and no keyword, only tags_ is matched. With both, both conditions are joined by AND. With no
     * tag and an empty keyword, the pattern is %%, which matches every enabled row whose
     * searchable_ is not NULL. A null keyword becomes the pattern %null%. Keyword and tag are
     * bound as arguments, yet % or _ inside them still act as LIKE wildcards.
     */
    public List<Favorite> searchFavorites(String tag, String keyword) {
        List<Favorite> favorites = new ArrayList<>();

        DatabaseWrapper db = getWritableDatabase();
        String sql = null;
        if (TextUtils.isEmpty(tag)) {
            sql = "select * from favorites_ where disabled_ = '0' AND searchable_ like ? ORDER BY date_ DESC";
            String[] args = {"%" + keyword + "%"};
            Cursor cursor = db.rawQuery(sql, args);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    favorites.add(FavoriteDbHelper.fromCursor(cursor));
                }
                cursor.close();
            }
        } else {
            if (TextUtils.isEmpty(keyword)) {
                sql = "select * from favorites_ where disabled_ = '0' AND (tags_ LIKE ?  OR tags_ LIKE ? OR tags_ LIKE ?) ORDER BY date_ DESC";
                // The first pattern matches the tag followed by another entry, the second the tag as
                // the first of several entries. The third
                // matches it as the last or only entry. For ["work","home"], "work" matches
                // %["work",% and "home" matches %home"]%.
                String[] args = {"%\"" + tag + "\",%", "%[\"" + tag + "\",%", "%" + tag + "\"]%"};
                Cursor cursor = db.rawQuery(sql, args);
                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        favorites.add(FavoriteDbHelper.fromCursor(cursor));
                    }
                    cursor.close();
                }
            } else {
                sql = "select * from favorites_ where disabled_ = '0' AND searchable_ LIKE ? AND (tags_ LIKE ?  OR tags_ LIKE ? OR tags_ LIKE ?) ORDER BY date_ DESC";
                // Binds the keyword pattern first and then the three tag patterns. For example,
                // tag work and keyword plan bind %plan%, %"work",%, %["work",% and %work"]%.
                String[] args = {"%" + keyword + "%", "%\"" + tag + "\",%", "%[\"" + tag + "\",%", "%" + tag + "\"]%"};
                Cursor cursor = db.rawQuery(sql, args);
                if (null != cursor) {
                    while (cursor.moveToNext()) {
                        favorites.add(FavoriteDbHelper.fromCursor(cursor));
                    }
                    cursor.close();
                }
            }
        }
        return favorites;
    }


    public List<Favorite> getFavoritesByType(FavoriteType type) {
        List<Favorite> favorites = new ArrayList<>();
        // sqlString() is written into the SQL text rather than bound, so it must produce valid SQL
        // on the right side of type_ =.
        String sql = "select * from favorites_ where disabled_ = '0' AND (type_ = " + type.sqlString() + ") ORDER BY date_ DESC";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                favorites.add(FavoriteDbHelper.fromCursor(cursor));
            }
            cursor.close();
        }
        return favorites;
    }

    /**
     * Removes every row of favorite_tag_ in one statement outside any transaction, and always
     * returns true.
     */
    public boolean clearTags() {
        String sql = "delete from favorite_tag_";
        getWritableDatabase().execSQL(sql, new String[]{});
        return true;
    }


    public interface OnFavoriteDbOptListener {
        void optDbResult(boolean isSuccess);
    }

    public interface OnQueryFavoritesListener {
        /**
         * The query string is passed back together with its results.
         */
        void onQueryResult(String query, List<Favorite> favorites);
    }
}
