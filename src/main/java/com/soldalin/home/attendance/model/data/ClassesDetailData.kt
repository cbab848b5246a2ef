/*
 * Holds four nullable, mutable strings: two identifiers and start and end times.
 */
package com.soldalin.home.attendance.model.data

data class ClassesDetailData(
    var classesDetailId: String?,
    var classesId: String?,
    var endTime: String?,
    var startTime: String?
)
