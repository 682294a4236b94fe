/*
 * Keeps a click tally for an id and Type, using an unbounded BigInteger so repeated increments
 * never overflow. Equality and hashCode use id plus type, but ordering uses count alone, so
 * compareTo can return 0 for events that equals treats as different.
 */
package com.selnotro.atwork.infrastructure.model.clickStatistics

import java.math.BigInteger

class ClickEvent(var id: String = "", var type: Type = Type.UNKNOWN) : Comparable<ClickEvent> {

    var count = BigInteger("0")

    companion object ClickEventHelper{
        // Keeps the input order and any duplicate ids.
        fun toIdList(clickEvents: MutableList<ClickEvent>): MutableList<String> {
            val result = mutableListOf<String>()
            for (item in clickEvents) {
                result.add(item.id)
            }
            return result
        }
    }


    fun incrementCount() {
        this.count = this.count.add(BigInteger.ONE)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }


    // higher counts sort first
    override fun compareTo(other: ClickEvent): Int {
        // Negating the result puts higher counts first.
        return -this.count.compareTo(other.count)
    }

    override fun equals(other: Any?): Boolean {
        other ?: return false

        if (this === other) return true
        if (javaClass != other::class.java) return false


        other as ClickEvent

        if (id != other.id) return false
        if (type != other.type) return false

        return true
    }
}
