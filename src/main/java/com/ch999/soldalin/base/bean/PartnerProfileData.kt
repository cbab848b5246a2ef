/*
 * Base for multi-layout list items, holding shared layout codes and row identifiers; itemType
 * returns 0 unless a subclass overrides it.
 */
package com.ch999.soldalin.base.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * @描述：合作伙伴新增数据
 *
 */
abstract class PartnerProfileData : MultiItemEntity {

    /**
     * Layout codes from 1 to 11, meant to be returned as itemType values.
     */
    companion object {
        const val PARENT_TYPE = 1 // 父类多布局
        const val TEXT_TYPE = 2 // 文字多布局
        const val SELECT_OPTION_TYPE = 3 // 选择多布局（时间/单选）
        const val MULTI_INPUT_TYPE = 5 // 多行输入框
        const val SINGLE_INPUT_TYPE = 4 // 单行输入框
        const val FILE_ID = 5
        const val FILE_TYPE = 6 // 文件布局
        const val SELECT_MEMBER = 7
        const val CHANGE_REVIEWER = 8 // 更换审核人布局
        const val RATING_TYPE = 9 // 文件评分布局
        const val REVIEWER_TYPE = 10 // 审核人布局
        const val LOG_TYPE = 11 // 记录布局

        /**
         * Row identifiers, kept apart from the layout codes although their numbers overlap them.
         */
        const val OTHER_MEMBER_ID = 1//审核他方
        const val OUR_MEMBER_ID = 2 //审核我方

        const val VISIT_TIME_ID = 3 //参观时间
        const val REVIEWER_ID = 4 //审核
    }

    /**
     * Returns 0, which matches none of the layout constants above.
     */
    override val itemType: Int get() {
        return 0
    }
}
