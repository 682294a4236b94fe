package com.velbevan.db.service.repository;

import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.UserDbHelper;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The users in user_.
 */
public class UserRepository extends BaseDao {

    private static final UserRepository INSTANCE = new UserRepository();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    public List<User> queryAllUsers() {
        return MessageRepository.getInstance().queryUsers();
    }

    /** The stored users whose shown name, pinyin or account name holds the keyword, in any case. */
    public List<User> searchUsers(String keyword) {
        String lower = keyword.toLowerCase(Locale.ROOT);
        List<User> found = new ArrayList<>();
        for (User user : queryAllUsers()) {
            for (String text : new String[]{user.getShowName(), user.pinyin, user.username}) {
                if (null != text && text.toLowerCase(Locale.ROOT).contains(lower)) {
                    found.add(user);
                    break;
                }
            }
        }
        return found;
    }

    /** Writes the user, replacing the stored row of its id. */
    public boolean saveUser(User user) {
        return -1 != getWritableDatabase().insertWithOnConflict("user_", null, UserDbHelper.getContentValues(user), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
