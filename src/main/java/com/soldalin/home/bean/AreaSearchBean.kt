/*
 * Mutable area record whose text fields default to empty strings and departCode to zero.
 */
package com.soldalin.home.bean

data class AreaSearchBean(
    var area: String = "",
    var areaId: String = "",
    var areaName: String = "",
    var areaTel: String = "",
    var depart: String = "",
    var departCode: Int = 0
)
