package com.ch999.im.model.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.torvinor.bauhinia.db.model.Conversation

import com.torvinor.imkit.R

/**
 * The unique staffId index allows one row per staff member; rows with a null staffId never clash.
 */
@Entity(tableName = "user", indices = [Index(value = ["staffId"], unique = true)])
data class IMUserData(

    @PrimaryKey(autoGenerate = true)
    val uid: Long,

    val staffId: String?,

    @ColumnInfo(name = "name")
    var userName: String?,

    var avatar: String?,

    val mobile: String?,

    val depart: String?,

    val workPosition: String?,

    val other: String?,

    ) {

    fun toSimpleString(): String {
        return "userName=$userName, staffId=$staffId"
    }

    companion object {

        const val DATABASE_NAME = "im_user"

        /**
         * uid 0 makes Room generate the key on insert, so fromConversation never overwrites by
         * uid, only by staffId.
         */
        fun fromConversation(conversation: Conversation): IMUserData {
            val targetId = conversation.targetId
            // Falls back to the conversation id when no name is set
            val userName = conversation.name.takeIf { it?.isNotEmpty() == true } ?: conversation.cid.toString()
            val avatar = conversation.avatar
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
