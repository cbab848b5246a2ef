/*
 * Holds a nullable label with its text and background colour strings.
 */
package com.ch999.soldalin.base.bean

data class HomeNoticeTagData(
    val label: String?,
    val color: String?,
    val bgColor:String?)
