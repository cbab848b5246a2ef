/*
 * Models named panel groups whose children carry a label, icon, link and size, and an itemType
 * that marks each child as a full-row title or a one-column value.
 */
package com.soldalin.menu.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class OrderPanelsEntity {

    var list: List<ListBean>? = null

    class ListBean {

        var name: String? = null
        var children: List<ChildrenBean>? = null

        class ChildrenBean(override val itemType: Int) : MultiItemEntity {

            var label: String? = null
            var icon: String? = null
            var type: Int = 0
            var size: Int = 0
            var link: String? = null

        }
    }

    /**
     * These are the two itemType values a ChildrenBean is built with.
     */
    companion object {
        val TITLE_COLUMN = 0 //title占一行
        val VALUE_COLUMN = 1 //一个item占一列
    }
}
