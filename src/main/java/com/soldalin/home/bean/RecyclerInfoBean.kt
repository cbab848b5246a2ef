/*
 * Mutable record for a good, holding its ids, prices, IMEI and item list; only goodName has a
 * default, so every other constructor argument is required.
 */
package com.soldalin.home.bean

data class RecyclerInfoBean(
    var activityAdded: String,
    var activityId: String,
    var evaMd5: String,
    var evaType: Int,
    var eveResultId: String,
    var extr: Extr,
    var goodId: Int,
    var goodImgUrl: String,
    var goodName: String? = null,
    var imei: String,
    var isExpired: Boolean,
    var itemList: List<Item>,
    var pid: Int,
    var ppid: Int,
    var realAddPrice: String,
    var resultPrice: String,
    var productColor: String,
)
