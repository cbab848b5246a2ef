/*
 * Holds one shop's identifiers plus its type key and value, all nullable.
 */
package com.ch999.soldalin.user.bean

data class Shop(
    val companyId: Int?,
    val id: Int?,
    val shopNum: Int?,
    val shopTypeKey: Int?,
    val shopTypeValue: String?
)
