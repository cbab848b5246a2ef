/*
 * Pairs a display label with its string value, held in varue.
 */
package com.ch999.soldalin.user.bean

data class Statistic(
    var label: String,
    var varue: String
    )
