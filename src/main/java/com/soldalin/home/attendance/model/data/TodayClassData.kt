/*
 * Identifies today's class by a nullable id and name, both reassignable.
 */
package com.soldalin.home.attendance.model.data

data class TodayClassData(
    var id: String?,
    var name: String?
)
