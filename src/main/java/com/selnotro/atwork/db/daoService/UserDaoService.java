package com.selnotro.atwork.db.daoService;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.UserManager;
import com.velbevan.db.service.repository.UserRepository;

import thread.pool.DbExecutor;

/**
 * Keeps users in user_ on the database thread, and in UserManager's memory at once.
 */
public class UserDaoService {

    private static final UserDaoService INSTANCE = new UserDaoService();

    public static UserDaoService getInstance() {
        return INSTANCE;
    }

    public void saveUser(final User user) {
        UserManager.getInstance().saveUser(user);
        DbExecutor.getInstance().execute(() -> UserRepository.getInstance().saveUser(user));
    }

    /** Loads the user (from the server when not known here) and stores it, off the main thread. */
    public void loadUser(final Context context, final String userId, final String domainId) {
        DbExecutor.getInstance().execute(() -> {
            User user = UserManager.getInstance().queryUserSync(context, userId, domainId);
            if (null != user) {
                UserRepository.getInstance().saveUser(user);
            }
        });
    }
}
