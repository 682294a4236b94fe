/*
 * Describes an activity by optional id, name, tags and a source label whose default is "default".
 */
package com.selnotro.atwork.infrastructure.action

import android.app.Activity
import com.selnotro.atwork.infrastructure.utils.ListUtil

class ActivityInfo(
    val id: Int? = null,
    val name: String,
    var tags: List<String> = ArrayList(),
    var from: String = "default"
) {

    /**
     * Uses the activity's hashCode as id and its localClassName as name, with the single tag
     * wrapped in a list by ListUtil.
     */
    constructor(activity: Activity, tag: String): this(activity.hashCode(), activity.localClassName, ListUtil.makeSingleList(tag))

    constructor(id: Int?, name: String, tags: List<String>): this(id, name, tags, "default")

    override fun toString(): String {
        return "ActivityInfo(id=$id, name='$name', tags=$tags, from='$from')"
    }


}
