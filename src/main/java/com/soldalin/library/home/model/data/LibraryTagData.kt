/*
 * Plain holder of a tag string with its text size and colors.
 */
package com.soldalin.library.home.model.data

data class LibraryTagData(
    val textSize: Float,
    val textColor: Int,
    val bgColor: Int,
    val tag:String
)
