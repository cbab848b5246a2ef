/*
 * Wraps one chat-record list row as a MultiItemEntity. itemType picks the row layout, and obj
 * holds the row's payload, which is either a date-range string or a message.
 */
package com.ch999.imoa.chat.record.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class IMMessageStyleBean(override val itemType: Int, val obj: Any) : MultiItemEntity {
    companion object {
        /**
         * TYPE_DATE rows carry a String in obj, and every other type carries the message itself.
         */
        const val TYPE_DATE = 0
        const val TYPE_TXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VOICE = 3
        const val TYPE_VIDEO = 4
        const val TYPE_ORDER = 5
        const val TYPE_PRODUCT = 6
        const val TYPE_BUSINESS_CARD = 7
        const val TYPE_CHAT_RECORD = 8
        const val TYPE_COMPLAIN = 9  //投诉
        const val TYPE_APPRAISE = 10  //评价
        const val TYPE_EXPENSE_BILLS = 11  //报销单
        const val TYPE_FILE = 12  //文件
        const val TYPE_ARTICLE = 13  //文章
        const val TYPE_STORAGE = 14  //入库
    }
}
