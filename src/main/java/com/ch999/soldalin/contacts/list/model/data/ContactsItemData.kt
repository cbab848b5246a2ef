/*
 * Defines the row contract for the contacts list: each row class reports one of these itemType
 * constants through MultiItemEntity. The same object also holds the top-type values and the
 * numeric codes for frequent-contact events.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

interface ContactsItemData : MultiItemEntity {
    /**
     * Item type values must stay distinct from one another so that rows of different kinds can be
     * told apart; TYPE_BOTTOM_CORNERS is 33 even though it is listed before 31 and 32.
     */
    companion object {
        /**
         * 顶部菜单
         */
        const val TYPE_FREQUENT_CONTACTS = 1

        /**
         * 部门
         */
        const val TYPE_DEPARTMENT = 2

        /**
         * 部门内部下级部门头部
         */
        const val TYPE_SUB_DEPARTMENT_HEADER = 21

        /**
         * 部门内部下级部门
         */
        const val TYPE_SUB_DEPARTMENT_ITEM = 22

        /**
         * 部门内部下级部门尾部
         */
        const val TYPE_SUB_DEPARTMENT_FOOTER = 23

        /**
         * 部门分页底部圆角
         */
        const val TYPE_BOTTOM_CORNERS = 33

        /**
         * 人员列表头部
         */
        const val TYPE_USER_HEADER = 31

        /**
         * 人员列表
         */
        const val TYPE_USER = 32

        /**
         * 无效类型，页面埋点需要的类型
         */
        const val TYPE_PAGE_TRACK = 100

        /**
         * Top-type codes 0 to 2 form a set separate from the item types, so overlapping numbers do
         * not clash.
         */
        const val TOP_TYPE_DEFAULT = 0
        const val TOP_TYPE_STAR = 1
        const val TOP_TYPE_STAR_TOP = 2

        // 0:添加,1:设置置顶,2:取消置顶,3:删除成员,4:删除全部,5:设置常用,6:取消常用
        const val FREQUENT_CONTACTS_EVENT_TYPE_ADD = 0
        const val FREQUENT_CONTACTS_EVENT_TYPE_TOP = 1
        const val FREQUENT_CONTACTS_EVENT_TYPE_CANCEL_TOP = 2
        const val FREQUENT_CONTACTS_EVENT_TYPE_DELETE = 3
        const val FREQUENT_CONTACTS_EVENT_TYPE_DELETE_ALL = 4
        const val FREQUENT_CONTACTS_EVENT_TYPE_ADD_STAR = 5
        const val FREQUENT_CONTACTS_EVENT_TYPE_CANCEL_STAR = 6
    }
}
