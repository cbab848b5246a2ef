/*
 * Cache record wrapping one serialized report string; id starts at 0 and other defaults to empty.
 */
package com.ch999.lib.statistics.model.data

open class StatisticsCacheData(val value: String, var other: String = "") {

    companion object {
        const val DATABASE_NAME = "jiuji_statistics"
    }

    var id: Long = 0

    override fun toString(): String {
        return "StatisticsCacheData(value='$value', other='$other', id=$id)"
    }
}
