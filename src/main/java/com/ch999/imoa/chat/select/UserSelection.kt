/*
 * Selection contract for user pickers. Its default methods match users against the current lists
 * by id. Its companion turns a bit-flag state into the check icon and its alpha.
 */
package com.ch999.imoa.chat.select

import android.widget.ImageView
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import res.IconIds
import app.ui2.BitFlags
import app.util5.getInt

interface UserSelection {


    fun getDefaultSelectedUsers(): List<IMUserData>


    fun getSelectedUsers(): List<IMUserData>


    /**
     * 全量设置选择状态
     */
    fun setUsersSelected(userList: List<IMUserData>, selected: Boolean)

    fun toggleUser(user: IMUserData?)

    /**
     * 按已选和默认选中列表同步该用户的选中状态
     */
    fun onUserClick(user: IMUserData?) {
        if (user == null) return

        val targetId = user.id

        // Both flags are written onto the passed object from id matches. A fresh instance of an
        // already-selected user therefore shows as selected.
        user.isSelected = getSelectedUsers().any { it.id == targetId }
        user.isDefaultSelected = getDefaultSelectedUsers().any { it.id == targetId }
    }


    /**
     * Default status is decided by id, so it holds for any instance carrying a default user's id.
     */
    fun isDefaultSelected(user: IMUserData): Boolean =
        getDefaultSelectedUsers().any { it.id == user.id }

    companion object {

        /**
         * SELECTED is 1 and DEFAULT is 2; a state of 3 sets both.
         */
        const val SELECTED: Int = 1 shl 0
        const val DEFAULT:Int = 1 shl 1

        fun setIconState(view: ImageView?, state: Any?) {
            // The state may be an Int or any value whose string form getInt reads. For 3, both
            // flags are set, so the icon shows as selected and dimmed.
            val flags = state as? Int ?: (state.toString().getInt())
            (BitFlags.intersects(flags, SELECTED)).let {
                setIcon(view, it, BitFlags.intersects(flags, DEFAULT))
            }
        }

        fun setIcon(view: ImageView?, selected: Boolean, default: Boolean) {
            view?.apply {
                // Default users always get the selected icon, drawn at 0.4 alpha. All other users
                // are drawn at full alpha.
                if (selected || default) {
                    setImageResource(IconIds.iconSelected)
                } else {
                    setImageResource(IconIds.iconNormal)
                }
                if (default) {
                    alpha = 0.4f
                } else {
                    alpha = 1f
                }
            }


        }

    }
}
