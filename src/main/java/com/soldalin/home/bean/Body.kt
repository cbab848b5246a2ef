/*
 * Mutable pair of a message string and an Int type code.
 */
package com.soldalin.home.bean

data class Body(
    var msg: String,
    var type: Int
)
