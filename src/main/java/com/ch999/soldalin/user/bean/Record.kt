/*
 * Carries one record's values as data; all fourteen properties are non-null and mutable, and price
 * and createTime stay strings.
 */
package com.ch999.soldalin.user.bean

data class Record(
    var areaName: String,
    var counts: Int,
    var createTime: String,
    var inUserName: String,
    var link: String,
    var orderId: String,
    var orderType: Int,
    var orderTypeName: String,
    var price: String,
    var productColor: String,
    var productName: String,
    var status: Int,
    var statusColor: String,
    var statusName: String
)
