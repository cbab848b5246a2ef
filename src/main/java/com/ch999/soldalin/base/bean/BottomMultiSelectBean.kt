/*
 * Holds one option's title and value, plus a selected flag that must always be passed.
 */
package com.ch999.soldalin.base.bean

data class BottomMultiSelectBean (
    var title:String? = "",
    var value:String? = "",
    var select: Boolean
)
