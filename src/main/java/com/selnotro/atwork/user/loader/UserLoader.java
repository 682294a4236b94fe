/*
 * Runs the user repository singleton's queryAllUsers on a background thread and delivers the
 * resulting list through the AsyncTaskLoader machinery.
 */
package com.selnotro.atwork.user.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.UserRepository;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.List;

public class UserLoader extends AsyncTaskLoader<List<User>> {

    public UserLoader(Context context) {
        super(context);
    }

    @Override
    public List<User> loadInBackground() {
        return UserRepository.getInstance().queryAllUsers();
    }
}
