/*
 * Holds one drop-down entry; value falls back to key, and both flags start false.
 */
package com.ch999.lib.view.searchview.bean

data class DropDownItemBean @JvmOverloads constructor(
    var key: String,
    var value:String = key,
    var selected:Boolean = false,
    var inputHint:String? = "",
    var associated:Boolean = false
)
