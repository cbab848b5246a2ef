/*
 * Wraps one POI search outcome: a success flag, a nullable list of items and a code that defaults
 * to 0. Equality compares all three fields, and the lists are compared element by element using
 * PoiItem.equals.
 */
package com.ch999.lib.map.core.data

data class PoiResult(val isSuc: Boolean, val pois: List<PoiItem>?, val code: Int = 0) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiResult) return false

        if (isSuc != other.isSuc) return false
        if (pois != other.pois) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isSuc) 1 else 0
        result = 31 * result + (pois?.hashCode() ?: 0)
        result = 31 * result + code
        return result
    }
}
