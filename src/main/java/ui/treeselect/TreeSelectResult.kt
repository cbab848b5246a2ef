/*
 * Wraps the full item list and the user's selected items from a tree selection. It exposes both
 * lists, plus flat-or-tree checks delegated to TreeOperator.
 */
package ui.treeselect

import treeselect.TreeOperator

/**
 * 答案！
 */
data class TreeSelectResult<T>(
    private val treeSelectType: Int,

    /**
     * 所有的集合，可能是树形结构
     * 也可能是相对扁平的，如品牌，只有一层结构
     */
    private val allData: List<T>,

    /**
     * 用户所选结构
     */
    private val selectedItemList: List<T>

) {
    fun getAllData(): List<T> {
        return allData
    }

    /**
     * 用户是否进行了选则？
     */
    fun hasSelected(): Boolean {
        return selectedItemList.isNotEmpty()
    }

    /**
     * Returns null when nothing was selected; otherwise returns the first item in list order.
     */
    fun firstSelected(): T? {
        return selectedItemList.firstOrNull()
    }

    fun getSelectedItems(): List<T> {
        return selectedItemList
    }

    fun isAllDataFlat(): Boolean {
        return TreeOperator.isAllDataFlat(allData)
    }

    fun isAllDataTree(): Boolean {
        return TreeOperator.isAllDataTree(allData)
    }
}
