/*
 * Carries a clock-in area's location, range and addresses with a distance, and derives display
 * text and an in-range flag from them.
 */
package com.soldalin.home.attendance.model.data

data class ClockLocationInfoData(
    val groupName: String?,
    val areaId: String?,
    val longitude: String?,
    val latitude: String?,
    val tips: String?,
    val clockRange: String?,
    val areaAddress: String?,
    val currentAddress: String?,
    val distance: Long
) {
    val rangeTxt: String
        get() {
            // A null or empty range gives empty text, while "50" becomes "50米".
            return if (clockRange.isNullOrEmpty()) {
                ""
            } else {
                "${clockRange}米"
            }
        }

    val isRange: Boolean
        get() {
            return distance == 0L
        }
}
