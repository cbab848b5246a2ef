/*
 * Immutable category entry with a name, a string value and a selected flag.
 */
package com.soldalin.library.home.model.data

data class MyLibraryCategoryData(
    val name:String,
    val value:String,
    val selected:Boolean
)
