/*
 * Describes one summary menu entry; count and link stay mutable, and link defaults to null.
 */
package com.soldalin.home.endorse.model.data

data class EndorseMainMenuData(val menuIcon : Int , val title : String , var count : Int , var link : String?= null)
