/*
 * Builds the contact screen's single list from starred users, friends and discussions, sorted by
 * pinyin initial and then by a priority rank. Both AsyncTasks run their work on DbExecutor and
 * pass the result to a BaseQueryListener in onPostExecute. ChangeCheckTask compares the cached
 * friend and discussion counts with the database, while SortedListLoadTask calls buildSortedItems.
 * buildSortedItems gathers the three sources and adds each item once, in star, friend, discussion
 * order, through resolveItem. It then sorts with PinyinComparator, which reads the same star and
 * friend lists again to rank items that share an initial.
 */
package com.selnotro.atwork.contact.sort

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.velbevan.cache.AppCache
import com.velbevan.cache.DiscussionCache
import com.velbevan.cache.UserCache
import com.velbevan.db.service.repository.ContactRepository
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.db.service.repository.MessageRepository
import com.selnotro.atwork.biz.contact.data.StarUserListDataWrap
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.CollectionUtil
import com.selnotro.atwork.infrastructure.utils.ContactUtil
import com.selnotro.atwork.manager.DiscussionManager
import com.selnotro.atwork.manager.FriendManager
import com.selnotro.atwork.manager.listener.BaseQueryListener
import thread.pool.DbExecutor

/**
 * 联系人排序工具
 *  同首字母内优先级：星标 ---> 联系人 ---> 星标 和 联系人 ---> 群组 ---> 其他
 */
object ContactListSorter {

    /**
     * 检测联系人和群组数据是否改变
     */
    @SuppressLint("StaticFieldLeak")
    fun checkForChanges(baseQueryListener: BaseQueryListener<Boolean>) {
        // Runs on DbExecutor rather than the default AsyncTask executor; the listener receives
        // true when either count differs.
        ChangeCheckTask(baseQueryListener).executeOnExecutor(DbExecutor.getInstance())
    }

    @SuppressLint("StaticFieldLeak")
    fun loadSortedItems(baseQueryListener: BaseQueryListener<List<ShowListItem>>) {
        // The whole build happens off the calling thread; the listener gets the sorted list once
        // doInBackground returns.
        SortedListLoadTask(baseQueryListener).executeOnExecutor(DbExecutor.getInstance())
    }


    /**
     * 构建排序好的列表
     */
    fun buildSortedItems(): List<ShowListItem> {
        val starItems = ArrayList<ShowListItem>().apply {
            // The list was just created, so this branch always runs, and the wrapper's users are
            // reloaded from MessageRepository before they are copied.
            if (CollectionUtil.isEmpty(this)) {
                StarUserListDataWrap.getInstance().users = MessageRepository.getInstance().starUserList
            }
            addAll(StarUserListDataWrap.getInstance().users)
        }

        val remainItems = ArrayList<ShowListItem>().apply {
            val friends = FriendManager.getInstance().friends
            if (!CollectionUtil.isEmpty(friends)) {
                addAll(friends)
            }
        }

        val discussions = mutableListOf<ShowListItem>().apply {
            val discussions = DiscussionManager.getInstance().discussions
            if (!CollectionUtil.isEmpty(discussions)) {
                addAll(discussions)
            }
        }

        // Insertion order matters for deduplication: a user who is both starred and a friend is
        // added once, from the star list. The sort then places that user by priority, not by
        // insertion order.
        return ArrayList<ShowListItem>().apply {
            addResolved(starItems, this)
            addResolved(remainItems, this)
            addResolved(discussions, this)
            // The comparator gets the raw source lists, not the resolved copies, so priority
            // lookups depend on contains matching items across them.
            sortWith(PinyinComparator(starItems, remainItems))
        }
    }


    private fun addResolved(items: List<ShowListItem>, showList: ArrayList<ShowListItem>) {
        items.forEach {
            // The raw item is checked against entries already added, which may be cache-resolved
            // copies, so duplicates collapse only when these compare equal.
            if (!showList.contains(it)) {
                showList.add(resolveItem(it))
            }
        }
    }



    /**
     * 优先级
     *  星标 (100) --> 联系人 (99) --> 星标 和 联系人 (98) --> 群组 (97 / 96) --> 0
     */
    private fun ShowListItem.getPriority(starItems: List<ShowListItem>,
                                 remainItems: List<ShowListItem>): Int{
        // Discussions are ranked before any list membership check, so they never get 98 to 100.
        // Owned ones (97) come before the others (96).
        if (this is Discussion) {
           return when(this.isOwner) {
                true -> 97
                false -> 96
            }
        }

        // This case is checked before the single-list cases; otherwise a user in both lists would
        // return 100. A starred friend gets 98, a starred-only user 100, a friend only 99.
        if (starItems.contains(this) && remainItems.contains(this)) {
            return 98
        }

        if (starItems.contains(this)) {
            return 100
        }


        if (remainItems.contains(this)) {
            return 99
        }


        // Items in neither list, such as apps that are not starred, sort last within their
        // initial.
        return 0
    }

    /**
     * Takes the cached instance by id from the matching cache; when the cache returns null, or the
     * type is not User, App or Discussion, the original item is kept.
     */
    private fun resolveItem(baseData: ShowListItem): ShowListItem {
        return when(baseData) {
            is User -> UserCache.getInstance().getUser(baseData.id)
            is App -> AppCache.getInstance().getApp(baseData.id)
            is Discussion -> DiscussionCache.getInstance().getDiscussion(baseData.id)

            else -> null
        } ?: baseData
    }

    class ChangeCheckTask(private val baseQueryListener: BaseQueryListener<Boolean>): AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            // -1 marks a missing cached friend list, and in that case the friend count comparison
            // is skipped.
            val friendUserSize = FriendManager.getInstance().cachedFriends?.size ?: -1

            /**
             * 好友数量与数据库不一致， 则立即刷新
             */
            if(friendUserSize != -1 && friendUserSize != ContactRepository.getInstance().countRelationshipsOfType1()) {
                return true
            }

            // A null cache likewise skips the discussion comparison; false means both checks
            // passed or were skipped.
            val discussionSize = DiscussionManager.getInstance().cachedDiscussions?.size
            if (discussionSize != null && discussionSize != DiscussionRepository.getInstance().count) {
                return true
            }

            return false
        }

        fun notifyResult(result: Boolean) {
            baseQueryListener.onSuccess(result)
        }

        /**
         * AsyncTask calls onPostExecute on the main thread, so listener callbacks run there.
         */
        override fun onPostExecute(result: Boolean) {
            this.notifyResult(result)
        }

    }

    class SortedListLoadTask(private val baseQueryListener: BaseQueryListener<List<ShowListItem>>): AsyncTask<Void, Void, List<ShowListItem>>() {

        override fun doInBackground(vararg p0: Void?): List<ShowListItem> {
            return buildSortedItems()
        }

        override fun onPostExecute(result: List<ShowListItem>) {
            baseQueryListener.onSuccess(result)
        }

    }

    /**
     * 按拼音首字母排序 comparator
     */
    class PinyinComparator(private val starItems: ArrayList<ShowListItem>,
                           private val remainItems: ArrayList<ShowListItem>): Comparator<ShowListItem> {

        /**
         * Groups items by the lowercase first pinyin character, with non-letters grouped as "#".
         * Within a group the higher priority comes first, and equal priorities fall back to full
         * pinyin order.
         */
        override fun compare(p0: ShowListItem, p1: ShowListItem): Int {
            val p0Pinyin = ContactUtil.toPinyin(p0.getTitleI18n(BaseApplicationLike.baseContext))
            val p1Pinyin = ContactUtil.toPinyin(p1.getTitleI18n(BaseApplicationLike.baseContext))

            // 非字母开头的归入 "#"
            var initial1 = p0Pinyin.substring(0, 1).lowercase()
            if (!ContactUtil.isLetter(initial1)) {
                initial1 = "#"
            }
            var initial2 = p1Pinyin.substring(0, 1).lowercase()
            if (!ContactUtil.isLetter(initial2)) {
                initial2 = "#"
            }

            return if (initial1.equals(initial2, true)) {
                val pr1 = p0.getPriority(starItems, remainItems)
                val pr2 = p1.getPriority(starItems, remainItems)

                val diff = pr1 - pr2
                // Example: starred "Anna" (100) and friend "Alex" (99) share "a"; diff is 1, so -1
                // puts Anna first despite alphabetical order.
                when {
                    diff > 0 -> {
                        -1
                    }

                    diff < 0 -> {
                        1
                    }

                    else -> {
                        p0Pinyin.compareTo(p1Pinyin)
                    }
                }
            } else {
                // The "#" group always sorts after every letter group.
                if ("#" == initial1) {
                    1
                } else if ("#" == initial2) {
                    -1
                } else {
                    initial1.compareTo(initial2)
                }
            }
        }

    }
}
