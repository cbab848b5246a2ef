/*
 * Mutable key and value pair, both kept as non-null strings.
 */
package com.soldalin.home.bean

data class ChartData(
    var key: String,
    var value: String
)
