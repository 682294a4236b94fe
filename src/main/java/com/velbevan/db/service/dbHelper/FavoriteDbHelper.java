/*
 * Maps rows of the favorites_ table to Favorite objects and back, and creates that table.
 * fromCursor reads the cursor's current row one column at a time and looks each column up by name,
 * so a query that selects only some columns still yields a Favorite, with defaults for the rest.
 * toContentValues builds a map under the same column names and encodes list fields as JSON
 * strings, which fromCursor decodes with Gson. onCreate and onUpgrade run the same CREATE
 * statement.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selnotro.db.DatabaseWrapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.w6s.model.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper implements DBHelper{

    /**
     * fav_id_ is the unique key; tags_ and media_ids hold JSON arrays of strings, and date_ holds
     * a long.
     */
    private final static String CREATE_FAVORITES = "create table favorites_ ( fav_id_ text  NOT NULL  UNIQUE  primary key "
            + ",message_id_ text "
            + ",type_ integer "
            + ",date_ integer "
            + ",source_id_ text "
            + ",source_ text "
            + ",source_domain_ text "
            + ",source_type_ text "
            + ",data_ blob "
            + ",tags_ text "
            + ",keyword_ text "
            + ",searchable_ text "
            + ",disabled_ text "
            + ",cost_ text "
            + ",media_ids text "
            + ",extension1_ text "
            + ",extension2_ text "
            + " ) " ;

    /**
     * Returns null for a null cursor and does not move the cursor. Missing columns keep their
     * defaults: "" for text, -1 for date, false for disabled, 0 for cost, null for tags and an
     * empty list for media ids.
     */
    public static Favorite fromCursor(Cursor c){
        if(null == c){
            return null;
        }

        String favId = "";
        final int favIdIdx = c.getColumnIndex("fav_id_");
        if (favIdIdx != -1) {
            favId = c.getString(favIdIdx);
        }

        String messageId = "";
        final int messageIdIdx = c.getColumnIndex("message_id_");
        if (messageIdIdx != -1) {
            messageId = c.getString(messageIdIdx);
        }

        String type = "";
        final int typeIdx = c.getColumnIndex("type_");
        if (typeIdx != -1) {
            // type_ is declared integer but read as text, so a stored 3 comes back as "3".
            type = c.getString(typeIdx);
        }

        long date = -1;
        final int dateIdx = c.getColumnIndex("date_");
        if (dateIdx != -1) {
            date = (c.getLong(dateIdx));
        }

        String sourceId = "";
        final int sourceIdIdx = c.getColumnIndex("source_id_");
        if (sourceIdIdx != -1) {
            sourceId = c.getString(sourceIdIdx);
        }

        String sourceDomain = "";
        final int sourceDomainIdx = c.getColumnIndex("source_domain_");
        if (sourceDomainIdx != -1) {
            sourceDomain = c.getString(sourceDomainIdx);
        }

        String source = "";
        final int sourceIdx = c.getColumnIndex("source_");
        if (sourceIdx != -1) {
            source = c.getString(sourceIdx);
        }

        String sourceType = "";
        final int sourceTypeIdx = c.getColumnIndex("source_type_");
        if (sourceTypeIdx != -1) {
            sourceType = c.getString(sourceTypeIdx);
        }

        String data = "";
        final int dataIdx = c.getColumnIndex("data_");
        if (dataIdx != -1) {
            data = c.getString(dataIdx);
        }

        List<String> tags = null;
        final int tagsIdx = c.getColumnIndex("tags_");
        if (tagsIdx != -1) {
            String json = new String(c.getString(tagsIdx));
            tags = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }

        String searchable = "" ;
        final int searchableIdx = c.getColumnIndex("searchable_");
        if (searchableIdx != -1) {
            // searchable_ is read as raw bytes and turned into a String with the platform default
            // charset.
            searchable = new String(c.getBlob(searchableIdx));
        }

        boolean disable = false ;
        final int disabledIdx = c.getColumnIndex("disabled_");
        if (disabledIdx != -1) {
            // A stored boolean comes back as "1" or "0"; "1" or "true" in any case gives true,
            // null or any other text gives false.
            String disabled = c.getString(disabledIdx);
            disable = "1".equals(disabled) || Boolean.valueOf(disabled);
        }


        String keyword = "";
        final int keywordIdx = c.getColumnIndex("keyword_");
        if (keywordIdx != -1) {
            keyword = c.getString(keywordIdx);
        }

        long cost = 0;
        final int costIdx = c.getColumnIndex("cost_");
        if (costIdx != -1) {
            // cost_ is text and is parsed as a long, so "120" becomes 120.
            cost = Long.valueOf(c.getString(costIdx));
        }

        List<String> mediaIds = new ArrayList<>();
        final int mediaIdsIdx = c.getColumnIndex("media_ids");
        if (mediaIdsIdx != -1) {
            String json = c.getString(mediaIdsIdx);
            // Skipping Gson for null or empty text keeps the empty list instead of handing Gson
            // nothing to parse.
            if (!TextUtils.isEmpty(json)) {
                mediaIds = new Gson().fromJson(json, new TypeToken<List<String>>(){}.getType());
            }
        }


        String extraData = "";
        final int extraDataIdx = c.getColumnIndex("extension1_");
        if (extraDataIdx != -1) {
            // A null extension1_ leaves extraData as "" rather than null.
            if (c.getString(extraDataIdx) != null) {
                extraData = c.getString(extraDataIdx);
            }
        }

        // The arguments follow the constructor's order, so sourceDomain comes before source even
        // though the reads above run in another order.
        return new Favorite(favId, messageId, type, date, sourceId,sourceDomain,  source, sourceType, data, tags, keyword, searchable, disable, cost, mediaIds, extraData);
    }


    /**
     * Each value is stored under the column name that fromCursor reads back, so the two methods
     * must be changed together.
     */
    public static ContentValues toContentValues(Favorite favorite) {
        ContentValues values = new ContentValues();

        values.put("fav_id_", favorite.getFavoriteId());
        values.put("message_id_", favorite.getSourceId());
        values.put("type_", favorite.getTitle());
        values.put("date_", (favorite.getTimestamp()));
        values.put("source_id_", favorite.getSenderName());
        values.put("source_", favorite.getContent());
        values.put("source_type_", favorite.getSummary());
        values.put("data_", favorite.getUrl());
        // Gson writes a null list as the text "null", which fromCursor then decodes back to a null
        // tags list.
        values.put("tags_", new Gson().toJson(favorite.getTags()));
        values.put("searchable_", new Gson().toJson(favorite.getLocation()));
        // fromCursor reads disabled_ back as true only for "1" or "true".
        values.put("disabled_",  (favorite.getPinned()));
        values.put("keyword_", favorite.getRemark());
        values.put("cost_", favorite.getUpdateTime());
        values.put("source_domain_",  favorite.getSenderAvatar());
        values.put("media_ids", new Gson().toJson(favorite.getMediaIds()));
        // When extraData is empty the key is left out, so an update with these values keeps the
        // stored extension1_, and an insert leaves it null.
        if (!TextUtils.isEmpty(favorite.getExtraData())) {
            values.put("extension1_", favorite.getExtraData());
        }

        return values;
    }


    @Override
    public void onCreate(DatabaseWrapper db) {
        db.execSQL(CREATE_FAVORITES);
    }

    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        // Installs from versions below 22 get the table here. Any exception from the CREATE is
        // printed and swallowed, so the rest of the upgrade still runs.
        if (oldVersion < 22) {
            try {
                db.execSQL(CREATE_FAVORITES);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
