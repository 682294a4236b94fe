package com.velbevan.db.service.repository;

import android.database.sqlite.SQLiteDatabase;

import com.velbevan.db.service.BaseDao;
import com.velbevan.db.service.dbHelper.UserDbHelper;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.List;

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

    /** Writes the user, replacing the stored row of its id. */
    public boolean saveUser(User user) {
        return -1 != getWritableDatabase().insertWithOnConflict("user_", null, UserDbHelper.getContentValues(user), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
