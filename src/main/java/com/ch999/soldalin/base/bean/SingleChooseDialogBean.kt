/*
 * One single-choice dialog option: title, selected flag, and an integer value defaulting to 0.
 */
package com.ch999.soldalin.base.bean

data class SingleChooseDialogBean(
    var title: String,
    var select: Boolean,
    var value: Int = 0
)
