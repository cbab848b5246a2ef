/*
 * Holds the view-type constants the title and item entities report, plus the rest category.
 */
package com.soldalin.home.floorsettting.model.data

/**
 * 首页分组楼层基类
 */
interface BaseHomeMeldaToData {

    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_ITEM = 1
        const val CATEGORY_REST = 100
    }
}
