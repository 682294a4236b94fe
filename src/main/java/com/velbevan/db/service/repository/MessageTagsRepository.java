/*
 * Saves and looks up MessageTags rows in message_tags_ for an app, identified by app id, domain id
 * and org id together. It extends TableHelper rather than BaseDao. It supplies TableHelper's read
 * and write databases by handing back the ones BaseDao provides, and its own methods call BaseDao
 * directly.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.MessageTagsDbHelper;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.db.DatabaseWrapper;
import com.selnotro.db.TableHelper;
import com.w6s.module.MessageTags;

import java.util.ArrayList;
import java.util.List;

public class MessageTagsRepository extends TableHelper {

    public static MessageTagsRepository INSTANCE = new MessageTagsRepository();

    public static MessageTagsRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The insert's result is not returned, so a row that fails to insert does not stop the batch.
     */
    private void insertMessageTag(MessageTags messageTags){
        BaseDao.getWritableDatabase().insertWithOnConflict("message_tags_", null, MessageTagsDbHelper.getContentValues(messageTags), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public DatabaseWrapper getReadDatabase() {
        return BaseDao.getReadableDatabase();
    }

    @Override
    public DatabaseWrapper getWriteDatabase() {
        return BaseDao.getWritableDatabase();
    }

    /**
     * Exceptions are caught and logged and the method returns false, and in that case the
     * transaction is not marked successful. endTransaction runs in the finally block, even after
     * the early return of true.
     */
    public boolean saveMessageTags(List<MessageTags> messageTagsList){
        DatabaseWrapper database = BaseDao.getWritableDatabase();
        try {
            database.beginTransaction();
            for (MessageTags messageTags : messageTagsList){
                insertMessageTag(messageTags);
            }
            database.setTransactionSuccessful();
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            database.endTransaction();
        }
        return false;
    }

    public void  deleteAll(){
        BaseDao.getWritableDatabase().delete("message_tags_",null,null);
    }

    public List<MessageTags> getMessageTags(App app){
        String sql = "select * from message_tags_ where app_id_ = ? and domain_id_ = ? and org_id_ = ?";
        Cursor cursor = BaseDao.getReadableDatabase().rawQuery(sql, new String[]{app.appId, app.domainId, app.orgId});
        List<MessageTags> messageTagsList = new ArrayList<>();
        if(cursor != null){
            // moveToFirst is called before the count check so that the do-while loop below starts
            // on the first row. An empty result returns the empty list after closing the cursor.
            cursor.moveToFirst();
            if (cursor.getCount() == 0){
                cursor.close();
                return messageTagsList;
            }
            do {
                MessageTags messageTags = MessageTagsDbHelper.fromCursor(cursor);
                messageTagsList.add(messageTags);
            } while (cursor.moveToNext());
            cursor.close();
        }
        return messageTagsList;
    }

}
