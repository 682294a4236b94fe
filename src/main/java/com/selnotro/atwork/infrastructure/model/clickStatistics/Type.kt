/*
 * Classifies click events, mapping each constant to an integer code through initValue. fromValue
 * reverses that mapping, and any code other than 1 becomes UNKNOWN.
 */
package com.selnotro.atwork.infrastructure.model.clickStatistics

enum class Type {
    APP {
        override fun initValue(): Int {
            return 1
        }
    }
    ,
    UNKNOWN {
        override fun initValue(): Int {
            return -1
        }
    };

    abstract fun initValue(): Int

    companion object {

        fun fromValue(value: Int): Type {
            return when (value) {
                1 -> APP
                else -> UNKNOWN
            }
        }
    }
}
