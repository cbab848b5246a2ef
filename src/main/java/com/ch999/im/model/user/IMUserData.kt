/*
 * Room entity for one cached chat user, keyed by uid, with optional profile fields. The companion
 * builds a partial row from a chat conversation and supplies the fallback avatar drawable.
 */
package com.ch999.im.model.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.torvinor.bauhinia.db.model.Conversation

import com.torvinor.imkit.R

@Entity(tableName = "im_user")
data class IMUserData(

    @PrimaryKey
    val uid: Long,

    val staffId: String?,

    @ColumnInfo(name = "userName")
    var userName: String?,

    var avatar: String?,

    val mobile: String?,

    val depart: String?,

    val workPosition: String?,

    val other: String?,

    ) {

    /**
     * Short form for logs that shows only the name and staffId.
     */
    fun toSimpleString(): String {
        return "userName=$userName, staffId=$staffId"
    }

    companion object {

        /**
         * Used by IMUserDatabase as the database file name, and matches the table name.
         */
        const val DATABASE_NAME = "im_user"

        fun fromConversation(conversation: Conversation): IMUserData {
            val targetId = conversation.targetId
            // Falls back to the conversation id when no name is set
            val userName = conversation.name.takeIf { it?.isNotEmpty() == true } ?: conversation.cid.toString()
            val avatar = conversation.avatar
            // Only the target id, name and avatar are carried over; uid is 0 and the other fields
            // are null. Example: a conversation with an empty name and cid 42 gives userName "42".
            return IMUserData(
                0,
                targetId,
                userName,
                avatar,
                null,
                null,
                null,
                null,
            )
        }

        fun getDefaultAvatarResId() = R.drawable.default_avatar
    }
}
