/*
 * Describes one entry in a shortcut list. Implementing MultiItemEntity lets a multi-type adapter
 * choose a row layout from type, which defaults to 3 (SHORTCUT_TYPE_CAN_ALREADY).
 */
package com.ch999.soldalin.user.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShortcutItem (
        var name: String,
        var tips: String? = null,
        var iconRes: Int = 0,
        var className: String,
        var url: String? = null,
        var isDefault: Boolean = false,
        var hint: String? = null,
        var type: Int = SHORTCUT_TYPE_CAN_ALREADY
) : MultiItemEntity {
    /**
     * Values 0 and 1 mark title rows, and 2 and 3 mark item rows.
     */
    companion object  {
        const val SHORTCUT_TYPE_TITLE_ALREADY_ADD = 0
        const val SHORTCUT_TYPE_TITLE_CAN_ADD = 1
        const val SHORTCUT_TYPE_ALREADY_ADD = 2
        const val SHORTCUT_TYPE_CAN_ALREADY = 3
    }

    /**
     * Reads type on each access, so reassigning type changes the reported itemType.
     */
    override val itemType: Int
        get() = type
}
