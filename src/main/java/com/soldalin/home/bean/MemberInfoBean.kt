/*
 * Holds one member's account record as plain mutable properties; values like balance and points
 * are kept as strings, and a few fields are typed Any.
 */
package com.soldalin.home.bean

/**
 * As a data class, equals, hashCode, toString and copy cover every constructor property; none has
 * a default or allows null.
 */
data class MemberInfoBean(
    var area: String,
    var areaName: String,
    var balance: String,
    var birthday: String,
    var blackListVo: List<Any>,
    var comment: String,
    var createTime: String,
    var growthValue: String,
    var id: String,
    var inUseModel: String,
    var inUserName: String,
    var lastAreaId: Any,
    var lastBuyTime: String,
    var lastLoginTime: String,
    var limitBalance: String,
    var limitDay: Any,
    var loginTimes: String,
    var points: String,
    var purchaseCounts: String,
    var qrcodeUrl: String,
    var realName: String,
    var recoverCounts: String,
    var returnCounts: Any,
    var totalAmount: Any,
    var totalPoints: String,
    var userLevel: Int,
    var userLevelName: String,
    var userMobile: String,
    var userName: String,
    var userSex: Boolean,
    var userType: Int,
    var wxBinding: String,
    var wxBindingState: Int
)
