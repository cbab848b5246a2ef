/*
 * Bundles docking menus and Member entries with logo, short name, star, rating, benefits and
 * renewal strings; isBusinessDocking is the only non-nullable field, so it always has a value.
 */
package com.ch999.soldalin.user.bean

data class SoldalinDockingServiceData(
    val list: List<DockingMenu>?,
    val memberList: List<Member>?,
    val isBusinessDocking: Boolean,
    val starIcon: String?,
    val starLink: String?,
    val logo: String?,
    val shortName: String?,
    val nextRatingTime: String?,
    val benefitsActiveTime: String?,
    val renewalOrderUrl:String?
)
