/*
 * Order-type option whose type field holds one of the companion constants below.
 */
package com.soldalin.home.bean

data class RecyclerOrderTypeData(
        var isSelect: Boolean = false,
        val title: String? = null,
        val tips: String? = null,
        val type: Int
) {
    /**
     * Data-class equality includes isSelect, so toggling selection changes equals.
     */
    companion object {
        const val ORDER_TYPE_CREATE_RECYCLER = 0
        const val ORDER_TYPE_CONNECTED_RECYCLER = 1
        const val ORDER_TYPE_CONNECTED_SALES = 2
    }


}
