/*
 * Runs the discussion repository singleton's getAllDiscussions on a background thread and delivers
 * the resulting list through the AsyncTaskLoader machinery to whoever started this loader.
 */
package com.selnotro.atwork.discussion.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.DiscussionRepository;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

import java.util.List;

public class DiscussionLoader extends AsyncTaskLoader<List<Discussion>> {

    public DiscussionLoader(Context context) {
        super(context);
    }

    @Override
    public List<Discussion> loadInBackground() {
        return DiscussionRepository.getInstance().getAllDiscussions();
    }
}
