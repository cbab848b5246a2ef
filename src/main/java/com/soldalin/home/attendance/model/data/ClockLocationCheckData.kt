/*
 * Result of a location check: a distance plus the current address, which can be changed after
 * creation.
 */
package com.soldalin.home.attendance.model.data

data class ClockLocationCheckData (
    val distance: Long,
    var currentAddress: String?
) {
    /**
     * Only a distance of exactly zero counts as in range; any other value, negative included,
     * returns false.
     */
    fun isRange() = distance == 0L
}
