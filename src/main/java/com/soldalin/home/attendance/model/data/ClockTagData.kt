/*
 * A clock tag's color and text, both mutable and nullable.
 */
package com.soldalin.home.attendance.model.data

data class ClockTagData(
    var color: String?,
    var text: String?
)
