/*
 * Wraps a list of reception entries; the list itself may be null.
 */
package com.soldalin.home.bean

data class HomeReceptionData(
    val list: List<HomeReceptionContentData>?
)
