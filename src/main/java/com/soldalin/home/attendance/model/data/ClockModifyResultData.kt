/*
 * Models a clock result that can be corrected, with its selectable correction options and a
 * remark. Each option's string type is read as an int and matched against the late and leave-early
 * codes. Non-empty input tips mark when minutes or a remark must be entered.
 */
package com.soldalin.home.attendance.model.data

import app.util5.getInt

data class ClockModifyResultData(
    val id: String?,
    val classesTime: String?,
    val title: String?,
    val modifyOption: List<ModifyOption>?,
    val remark: ModifyOption?
) {
    val isRemarkRequired: Boolean
        get() {
            // A null remark counts as having no tips, so no remark is required.
            return !remark?.inputTips.isNullOrEmpty()
        }

    data class ModifyOption(
        val typeName: String?,
        val modifyType: String?,
        val inputTips: String?
    ) {
        var selected: Boolean = false

        val type: Int
            get() = modifyType.getInt()

        val typeIsEarly: Boolean
            get() = type == TYPE_LEAVE_EARLY

        val typeIsLate: Boolean
            get() = type == TYPE_LATE

        // 是否修改分钟
        val isMinuteRequired: Boolean
            get() {
                return !inputTips.isNullOrEmpty()
            }

        companion object {
            private const val TYPE_NORMAL = 1
            private const val TYPE_LATE = 2
            private const val TYPE_LEAVE_EARLY = 3
            private const val TYPE_MISS = 4
        }
    }
}
