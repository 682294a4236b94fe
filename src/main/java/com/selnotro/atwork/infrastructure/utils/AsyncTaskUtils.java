package com.selnotro.atwork.infrastructure.utils;

public class AsyncTaskUtils {

    /** A task that AsyncTaskTracker follows while it runs, so that it can be cancelled with the rest. */
    public abstract static class AsyncTaskTracker<Params, Progress, Result>
            extends com.selnotro.atwork.infrastructure.utils.AsyncTaskTracker.TrackedAsyncTask<Params, Progress, Result> {
    }
}
