/*
 * Caches click events per Type in memory, loading each list lazily from ClickStatisticsRepository,
 * and records clicks on the DbExecutor thread. updateClick queues an UpdateClickTask. Under the
 * manager's lock, the task finds the event by id in the cached list, or creates and adds one. It
 * then increments the count outside the lock, saves the event and calls
 * ClickStatisticsSync.sync(). clear drops the cache, so the next read reloads from the repository.
 */
package com.selnotro.atwork.modules.clickStatistics

import com.velbevan.db.service.repository.ClickStatisticsRepository
import com.selnotro.atwork.infrastructure.model.clickStatistics.ClickEvent
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type
import com.selnotro.atwork.route.installed.ClickStatisticsSync
import thread.pool.DbExecutor

/**
 * 点击统计
 */
 object ClickStatisticsManager : IClickStatisticsManager{
    private val clickEventsCache = HashMap<Type,ArrayList<ClickEvent>>()

    private fun findEvent(id: String, list: List<ClickEvent>) = list.find { id == it.id }

    @Synchronized
    override fun getClickEvents(type: Type) = clickEventsCache.getOrPut(type) { ClickStatisticsRepository.getInstance().getStatistics(type) as ArrayList<ClickEvent> }!!

    @Synchronized
    override fun clear(){
        clickEventsCache.clear()
    }


    override fun updateClick(id: String, type: Type) = DbExecutor.getInstance().execute(
            UpdateClickTask(type, id))

    private class UpdateClickTask(private val type: Type, private val id: String) : Runnable {

        override fun run() {
            // Locking the object uses the same monitor as the @Synchronized methods, so the lookup
            // and add cannot interleave with clear or another task.
            val clickEvent = synchronized(ClickStatisticsManager) {
                val clickEvents = getClickEvents(type)
                findEvent(id, clickEvents) ?: ClickEvent(id, type).run {
                    clickEvents.add(this)
                    this
                }
            }
            // The increment and save run outside the lock, so other threads can read this event
            // while its count changes.
            clickEvent.incrementCount()
            ClickStatisticsRepository.getInstance().saveClick(clickEvent)
            ClickStatisticsSync.sync()
        }
    }
}
