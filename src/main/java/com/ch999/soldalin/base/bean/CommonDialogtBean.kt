package com.ch999.soldalin.base.bean

/**
 * One option of a single-choice list: the label shown, the value it stands for, and whether it is
 * the picked one.
 */
data class CommonDialogtBean(var name: String, var value: String, var isSelect: Boolean = false)
