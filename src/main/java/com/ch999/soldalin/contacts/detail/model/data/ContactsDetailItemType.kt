/*
 * Central table of integer codes for the contact detail list. It holds view types, personal label
 * event kinds, recent task expand states and record styles, all as companion constants.
 */
package com.ch999.soldalin.contacts.detail.model.data

interface ContactsDetailItemType {
    companion object {
        /**
         * The section view type values are not contiguous, so a new value must be checked against
         * every existing type.
         */
        const val TYPE_USER_INFO = 1

        const val TYPE_WORK_DUTY = 2

        const val TYPE_MEDAL = 5

        const val TYPE_PAGE_TRACK = 6

        const val TYPE_BASE_INFO = 41

        const val TYPE_SALARY_INFO = 42

        const val TYPE_MEDAL_WORK_YEAR = 43

        const val TYPE_POSITION_DUTY = 44

        const val TYPE_USER_EXPERIENCE = 45

        const val TYPE_CONTACT_US = 46

        const val TYPE_ACHIEVEMENT = 47

        const val TYPE_MONTH_EVALUATION = 48

        const val TYPE_COMPLAINT_EVALUATION = 49

        const val TYPE_RECENT_TASK = 50

        const val TYPE_PERSONAL_LABEL = 51

        /**
         * These card part types are used by the card title, row and footer item classes.
         */
        const val TYPE_CARD_TITLE = 31
        const val TYPE_CARD_ITEM = 32
        const val TYPE_CARD_FOOTER = 33

        /**
         * The event codes reuse the values 1 and 2 from the view types, so compare them only with
         * other event codes.
         */
        const val EVENT_TYPE_PERSONAL_LABEL_ADD = 1
        const val EVENT_TYPE_PERSONAL_LABEL_DELETE = 2

        // 教育经历
        const val TYPE_EDUCATION = 52
        /**
         * TYPE_WEB (54) is declared before TYPE_BUBBLE_TITLE (53); only the values matter, not the
         * order.
         */
        const val TYPE_WEB = 54
        const val TYPE_BUBBLE_TITLE = 53
        /**
         * description：展开任务列表状态
         */
        const val RECENT_TASK_EXPAND_STATUS_DEFAULT = 0 // 默认
        const val RECENT_TASK_EXPAND_STATUS_HIDE = 1 // 隐藏
        const val RECENT_TASK_EXPAND_STATUS_FOLD = 2 // 折叠
        const val RECENT_TASK_EXPAND_STATUS_EXPAND = 3 // 展开

        const val TYPE_RECORD = 55
        /**
         * The style codes 1 and 2 form their own set and overlap view type values such as
         * TYPE_USER_INFO.
         */
        const val TYPE_RECORD_STYLE_HEAD = 1
        const val TYPE_RECORD_STYLE_CONTENT = 2
    }
}
