/*
 * Tracks started AsyncTasks by hash code through weak references so they can all be cancelled at
 * once. TrackedAsyncTask registers itself in onPreExecute and unregisters in onPostExecute, and
 * cancelAll cancels every task still reachable and empties the map.
 */
package com.selnotro.atwork.infrastructure.utils

import android.os.AsyncTask

import java.lang.ref.WeakReference

/**
 * 添加跟踪AsyncTask记录, 可进行统一取消, 避免意外触发的onPostExecute
 */

object AsyncTaskTracker {

    /**
     * Weak references let dropped tasks be collected, and two tasks with equal hash codes share
     * one slot.
     */
    private val tasks = HashMap<Int, WeakReference<AsyncTask<*, *, *>?>>()

    fun register(task: AsyncTask<*, *, *>){
        LogUtil.log("task.hashCode() -> ${task.hashCode()}")

        tasks[task.hashCode()] = WeakReference(task)
    }

    fun cancelAll() {
        for (entry in tasks.entries) {
            // cancel(false) lets a running doInBackground finish but makes AsyncTask call
            // onCancelled instead of onPostExecute.
            entry.value.get()?.cancel(false)
        }

        tasks.clear()
    }

    fun unregister(task: AsyncTask<*, *, *>) {
        tasks.remove(task.hashCode())
    }

    abstract class TrackedAsyncTask<Params, Progress, Result>: AsyncTask<Params, Progress, Result>() {
        protected override fun onPostExecute(result: Result) {
            unregister(this)
        }

        protected override fun onPreExecute() {
            register(this)
        }
    }
}
