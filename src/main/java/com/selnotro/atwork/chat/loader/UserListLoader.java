/*
 * A Loader that returns MessageRepository's queryUsers result, computed on the AsyncTaskLoader
 * background thread and delivered to the LoaderManager caller.
 */
package com.selnotro.atwork.chat.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.MessageRepository;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.List;

public class UserListLoader extends AsyncTaskLoader<List<User>> {

    public UserListLoader(Context context) {
        super(context);
    }

    @Override
    public List<User> loadInBackground() {
        return MessageRepository.getInstance().queryUsers();
    }
}
