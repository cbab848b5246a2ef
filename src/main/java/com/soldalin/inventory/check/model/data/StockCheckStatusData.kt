package com.soldalin.inventory.check.model.data

/**
 * Instantiates a new `StockCheckStatusData`.
 *
 * @param status        the status
 * @param lightWord     the light word
 * @param tip           the tip
 * @param windowContent the window content
 */
data class StockCheckStatusData(
    /**
     * 盘点状态文案提示
     *
     * @return the tip
     */
    val tip: String?,
    /**
     * 当前盘点状态
     *
     * @return the status
     */
    val status: Int?,
    /**
     * 盘点状态文案
     *
     * @return the light word
     */
    val lightWord: String?,
    /**
     * 盘点状态对话框内容
     *
     * @return the window content
     */
    val windowContent: String?
) {
    /**
     * 大盘点是否进行中
     *
     * @return `true`, if successful
     */
    val isLargeStockCheckStarted: Boolean
        get() = status == STATUS_LARGE || status == STATUS_BOTH

    /**
     * 小盘点是否进行中
     *
     * @return `true`, if successful
     */
    val isSmallStockCheckStarted: Boolean
        get() = status == STATUS_SMALL || status == STATUS_BOTH

    /**
     * 回收盘点是否进行中
     *
     * @return `true`, if successful
     */
    val isRecycleStockCheckStarted: Boolean
        get() = status == STATUS_LARGE

    /**
     * STATUS_BOTH (3) makes both the large and small flags true, while isRecycleStockCheckStarted
     * is true only for STATUS_LARGE (1). STATUS_NONE, null or any other status makes all three
     * false.
     */
    companion object {
        // 当前无盘点计划
        const val STATUS_NONE = 0

        // 当前大盘点进行中
        const val STATUS_LARGE = 1

        // 当前小盘点进行中
        const val STATUS_SMALL = 2

        // 当前大盘点和小盘点都进行中
        const val STATUS_BOTH = 3
    }

}
