/*
 * Holds a clearUrl and a msg string; both must be given and are non-null.
 */
package com.soldalin.home.bean

data class ClearInfo(
    var clearUrl: String,
    var msg: String
)
