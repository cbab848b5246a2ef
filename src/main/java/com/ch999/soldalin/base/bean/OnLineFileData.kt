/*
 * Holds two nullable string lists, names and paths; either may be null.
 */
package com.ch999.soldalin.base.bean

data class OnLineFileData(
    var nameList: List<String>?,
    var pathList: List<String>?
)
