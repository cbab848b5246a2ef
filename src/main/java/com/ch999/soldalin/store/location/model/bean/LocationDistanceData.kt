/*
 * Serializable record of coordinates, location text, precision, distance and prompts; every field
 * has a default, with coordinates kept as strings.
 */
package com.ch999.soldalin.store.location.model.bean

import java.io.Serializable

data class LocationDistanceData(
    val latitude: String? = null,
    val longitude: String? = null,
    val location: String? = null,
    val precisions: Int = 0,
    val distance: String? = null,
    val tip: String? = null,
    val question: String? = null
) : Serializable
