/*
 * Mutable holder of a ChartData list, a ClearInfo and two strings.
 */
package com.soldalin.home.bean

data class Extr(
    var chartData: List<ChartData>,
    var clearInfo: ClearInfo,
    var msg: String,
    var nextMonthFall: String
)
