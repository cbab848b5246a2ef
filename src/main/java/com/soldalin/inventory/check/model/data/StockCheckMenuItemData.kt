package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockCheckMenuItemData`.
 *
 * @param type       菜单类型
 * @param icon       菜单icon连接
 * @param title      菜单标题
 */
data class StockCheckMenuItemData(
    /**
     * 菜单icon连接
     */
    val icon: String?,
    /**
     * 菜单标题
     */
    val title: String?,
    /**
     * 菜单类型
     */
    val type: Int?
) {
    /**
     * 是否选中
     *
     * @return `true`, if successful
     */
    var selected = false

    /**
     * 当前盘点类型是否是分品类盘点
     *
     * @return `true`, if successful
     */
    val isClassifiedType: Boolean
        get() = isLargeClassifiedType() || isSmallClassifiedType()

    /**
     * 是大盘点全场分品类盘点
     *
     * @return `true`, if successful
     */
    private fun isLargeClassifiedType(): Boolean {
        // A null type compares unequal, so it never counts as classified.
        return type == TYPE_LARGE_CLASSIFIED
    }

    /**
     * 是盘点专区分品类盘点
     *
     * @return `true`, if successful
     */
    private fun isSmallClassifiedType(): Boolean {
        // Null or any code other than 4 returns false here.
        return type == TYPE_SMALL_CLASSIFIED
    }

    /**
     * Only codes 4 and 6 make isClassifiedType true; 1, 2, 3 and 5 never do. Codes are matched by
     * equality only.
     */
    companion object {
        // 所有大盘点
        const val TYPE_LARGE_ALL = 1

        // 所有小盘点
        const val TYPE_SMALL_ALL = 2

        // 变价盘点
        const val TYPE_SMALL_CHANGED = 3

        // 盘点专区分品类盘点
        const val TYPE_SMALL_CLASSIFIED = 4

        // 大盘点产品类型盘点
        const val TYPE_LARGE_PRODUCT_TYPE = 5

        // 大盘点全场分品类盘点
        const val TYPE_LARGE_CLASSIFIED = 6
    }

}
