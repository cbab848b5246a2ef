/*
 * Immutable holder of two required flags and one nullable privacyUrl string.
 */
package com.soldalin.home.attendance.model.data

data class FaceConfigData(
    val enable: Boolean,
    val faceRecorded: Boolean,
    val privacyUrl: String?,
)
