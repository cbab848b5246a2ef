/*
 * Describes a selectable user entry for lists and pickers, including placeholder add and remove
 * icons. Selection and icon states are bit flags kept inside the string tag. The companion builds
 * entries from ids or conversations, and always returns a SimpleIMUserData.
 */
package com.ch999.imoa.chat.common.model.data.user

import androidx.annotation.DrawableRes
import im.bridge.ImFacade
import com.ch999.im.model.data.IMConversationData
import app.ui2.FlagHolder
import com.torvinor.imkit.R
import app.util5.getInt
import java.io.Serializable

interface IMUserData : Serializable, FlagHolder {

    val id: String?
    val name: String?
    val avatar: String?

    var businessType: Any?

    var tag: String?
    override var flags: Int // 主要用于标记是否选中
        get() = tag.getInt()
        set(value) {
            // Flags are stored in tag as a decimal string, so 0x1 | 0x4 = 5 is written as "5".
            // Assigning tag directly therefore also changes flags.
            tag = value.toString()
        }

    var isSelected: Boolean // 是否选中
    var isDefaultSelected: Boolean // 是否默认选中
    var isAll: Boolean

    var isAddIcon: Boolean
    var isRemoveIcon: Boolean

    fun toSimpleString(): String {
        return "IMUserData(id=$id, name=$name)"
    }

    companion object {

        /**
         * Each constant is a distinct single bit (1, 2, 4, 16, 32), so several of them can be held
         * together in one Int.
         */
        const val FLAG_IS_SELECTED = 0x1 // 当前是否已选中（改）
        const val FLAG_IS_DEFAULT_SELECTED = 0x2 // 是否默认选中（不改）
        const val FLAG_IS_ALL = 0x4 // 是否包含全部选项
        const val FLAG_IS_ADD = 0x10 // 是否是添加图标
        const val FLAG_IS_REMOVE = 0x20 // 是否是移除图标

        @DrawableRes
        fun getDefaultAvatarResId(): Int {
            return R.drawable.default_avatar
        }

        fun create(id: String?, name: String?, avatar: String? = null): IMUserData {
            return SimpleIMUserData(ImFacade.stripTargetNamePrefix(id), name, avatar)
        }

        /**
         * Uses the conversation cid whenever targetId or name is null or empty. For example, cid
         * 42 with no name gives the name "42".
         */
        fun fromConversation(conversation: IMConversationData): SimpleIMUserData {
            val id = ImFacade.stripTargetNamePrefix(
                conversation.targetId.orEmpty().ifEmpty { conversation.cid.toString() }
            )
            val name = conversation.name.orEmpty().ifEmpty { conversation.cid.toString() }
            return SimpleIMUserData(id, name).also {
                it.avatar = conversation.avatar
            }
        }

        fun createAddIcon(): IMUserData {
            return create(null, null).also {
                it.isAddIcon = true
            }
        }

        fun createRemoveIcon(): IMUserData {
            return create(null, null).also {
                it.isRemoveIcon = true
            }
        }
    }
}
