/*
 * Pairs an integer item type with an untyped payload, so that a multi-type list adapter can choose
 * each row's layout through the overridden itemType. The companion constants name the row kinds,
 * and obj carries whatever that kind of row needs.
 */
package com.ch999.soldalin.chat.record.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 聊天记录对应的Item样式数据
 */
data class IMMessageStyleBean(override val itemType: Int, val obj: Any) : MultiItemEntity {

    /**
     * The values run from 0 to 15 with no gaps, and each is unique, because a repeated value would
     * leave two row kinds with the same itemType.
     */
    companion object {
        /**
         * 时间
         */
        const val TYPE_DATE = 0

        /**
         * 文本
         */
        const val TYPE_TXT = 1

        /**
         * 图片
         */
        const val TYPE_IMAGE = 2

        /**
         * 语音
         */
        const val TYPE_VOICE = 3

        /**
         * 视频
         */
        const val TYPE_VIDEO = 4

        /**
         * 工单
         */
        const val TYPE_ORDER = 5

        /**
         * 商品
         */
        const val TYPE_PRODUCT = 6

        /**
         * 名片
         */
        const val TYPE_BUSINESS_CARD = 7

        /**
         * 聊天记录
         */
        const val TYPE_CHAT_RECORD = 8

        /**
         * 投诉
         */
        const val TYPE_COMPLAIN = 9

        /**
         * 评价
         */
        const val TYPE_APPRAISE = 10

        /**
         * 费用账单
         */
        const val TYPE_EXPENSE_BILLS = 11

        /**
         * 文件
         */
        const val TYPE_FILE = 12

        /**
         * 文章
         */
        const val TYPE_ARTICLE = 13

        /**
         * 代寄存
         */
        const val TYPE_STORAGE = 14

        /**
         * 物流
         */
        const val TYPE_LOGISTICS = 15

    }

}
