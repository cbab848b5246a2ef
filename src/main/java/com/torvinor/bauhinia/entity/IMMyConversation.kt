/*
 * Holds one conversation-list entry as plain mutable properties: the peer's display data, group
 * and hide flags, pinning, staff assignment and a summary of the last message. That message's
 * content stays as a raw Gson JsonObject. Numeric fields default to 0 and boolean fields to false
 * when never set.
 */
package com.torvinor.bauhinia.entity

import com.google.gson.JsonObject

class IMMyConversation {

    var id: String? = null
    var avatar: String? = null
    var nickname: String? = null
    var remark: String? = null
    var msgCount: Int = 0
    var isIsGroup: Boolean = false
    var conversationType: Int = 0
    var groupId: String? = null //群id
    var appKey: String? = null //用户的appkey
    var isIsHide: Boolean = false
    var isTop: Boolean = false
    var orderId: Int = 0 //订单id
    var lastMsgSender: String? = null
    var lastMsgContent: JsonObject? = null
    var lastMsgUpdateTime: String? = null
    var lastMsgType: String? = null
    var staffType: String? = null
    var staffId: Int = 0
    var isStaffUser: Boolean = false
    var oldStaffId: Int = 0
    var oldStaffName: String? = null
    var isSmallShopUser: Boolean = false
    var isOffline: Boolean = false
    var targetId: String? = null
    var deleteMsgBeforeTs: Long = 0
    var targetUid: String? = null

}
