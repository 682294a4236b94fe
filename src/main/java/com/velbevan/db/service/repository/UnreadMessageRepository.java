package com.velbevan.db.service.repository;

import android.database.Cursor;

import com.velbevan.db.service.BaseDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The unread chat messages in unread_message_, by chat and by organization.
 */
public class UnreadMessageRepository extends BaseDao {

    private static final UnreadMessageRepository INSTANCE = new UnreadMessageRepository();

    public static UnreadMessageRepository getInstance() {
        return INSTANCE;
    }

    public List<String> getUnreadMessageIdsByChat(String chatId) {
        return queryIds("select msg_id_ from unread_message_ where chat_id_ = ?", chatId);
    }

    public List<String> getUnreadMessageIdsByOrg(String orgCode) {
        return queryIds("select msg_id_ from unread_message_ where org_code_ = ?", orgCode);
    }

    public boolean deleteUnreadMessagesByOrg(String orgCode) {
        return 0 < getWritableDatabase().delete("unread_message_", "org_code_ = ?", new String[]{orgCode});
    }

    private List<String> queryIds(String sql, String arg) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{arg});
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
