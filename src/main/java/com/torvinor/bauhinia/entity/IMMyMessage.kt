/*
 * Holds one message record with snake_case fields as received, and turns it into the chat layer's
 * IMessage. fillMessage parses sender, receiver and time to Long through ImKitUtils.parseToLong.
 * It wraps the body in a Text that also carries the tenant value read from PreferenceUtil. It then
 * sets direction, read, recall and deletion state from the record and the current user.
 */
package com.torvinor.bauhinia.entity

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.ImKitUtils
import com.google.gson.JsonObject
import preference.PreferenceUtil
import common.StringUtils

class IMMyMessage {

    var msgid: String? = null

    var msg_ctime: String? = null
    var msg_body: JsonObject? = null
    var msg_type: String? = null
    var target_type: String? = null
    var from_id: String? = null
    var from_avatar: String? = null
    var create_time: String? = null
    var from_platform: String? = null
    var from_type: String? = null
    var msg_uuid: String? = null
    var msg_level: Int = 0
    var target_uid: String? = null
    var target_name: String? = null
    var target_appkey: String? = null
    var from_appkey: String? = null
    var from_name: String? = null
    var target_avatar: String? = null
    /**
     * The setter is private, so code outside this class can read the recall flag but cannot assign
     * it.
     */
    var isIs_recalled: Boolean = false
        private set
    var isRetract_flag: Boolean = false
    var version: Int = 0
    var delete_users: String? = null
    var target_id: String? = null
    var from_uid: String? = null

    companion object {

        const val CURRENT_MSG_VERSION = 3

        /**
         * myMessage  当前消息体
         * current_uid  当前用户uid
         * myUsername  当前用户名
         * 当前用户与消息体拼装成聊天消息
         */
        fun fillMessage(myMessage: IMMyMessage, current_uid: Long, myUsername: String): IMessage {
            val message = IMessage()
            message.sender = ImKitUtils.parseToLong(myMessage.from_uid)
            message.receiver = ImKitUtils.parseToLong(myMessage.target_uid)
            message.timestamp = ImKitUtils.parseToLong(myMessage.msg_ctime)
            message.fromName = myMessage.from_name
            message.fromAvatar = myMessage.from_avatar

            // Direction rests only on the parsed sender equalling current_uid, and it picks which
            // branch of flags is set below.
            message.isOutgoing = message.sender == current_uid

            // target_id, from_id and msg_body are asserted non-null with !!. A record missing any
            // of them throws NullPointerException here, before any status is set.
            val text = Text.newText(Text(
                    myMessage.version,
                    PreferenceUtil.getLong("imXenant"),
                    myMessage.target_type,
                    myMessage.target_id!!,
                    ImKitUtils.parseToLong(myMessage.target_uid),
                    myMessage.from_type,
                    myMessage.from_id!!,
                    ImKitUtils.parseToLong(myMessage.from_uid),
                    myMessage.msg_type,
                    Text.parseMsgBodyBean(myMessage.msg_body!!),
                    myMessage.msg_uuid))

            message.content = text

            // Outgoing messages get flags 2 and readStats 1, while incoming ones are only marked
            // as listened.
            if (message.isOutgoing) {
                message.flags = 2
                message.readStats = 1
            } else {
                message.isListened = true
            }
            // A recalled message gets msgStats 2, but the deletion check below can overwrite it
            // with 1, so deletion by the current user takes precedence over recall.
            if (myMessage.isIs_recalled) {
                message.msgStats = 2
            }
            //当前用户已删除的消息
            var delete_users = myMessage.delete_users
            // Each comma-separated entry must equal myUsername exactly, with no trimming, so "a,
            // b" does not match the user "b".
            if (!StringUtils.isEmpty(delete_users)) {
                // 分割字符串
                val users = if (delete_users!!.contains(",")) {
                    Regex(",").split(delete_users, 0).toTypedArray()
                } else {
                    arrayOf(delete_users)
                }
                // The loop does not stop at the first match, and a duplicated name just sets
                // msgStats to 1 again.
                for (result in users) {
                    if (result == myUsername) {
                        message.msgStats = 1
                    }
                }
            }

            return message
        }
    }
}
