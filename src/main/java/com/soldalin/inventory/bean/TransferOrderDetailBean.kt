/*
 * Holds an order id, its outRegion and toRegion, and a list of Goods lines built from label-value
 * pairs.
 */
package com.soldalin.inventory.bean

data class TransferOrderDetailBean(
    val goodsList: List<Goods>,
    val orderId: String,
    val outRegion: String,
    val toRegion: String
) {
    /**
     * Only number is mutable here, and stockCategoryName is the only field that may be null.
     */
    data class Goods(
        val contrastId: String,
        val mkcId: MkcId,
        val name: String,
        var number: Int,
        val serialId: SerialId,
        val title: Title,
        val barCode: BarCode,
        val isMobile: Boolean,
        val stockCategory: Int,
        val stockCategoryName: String?
    ) {
        /**
         * Unlike SerialId, Title and BarCode, MkcId lets its value be reassigned.
         */
        data class MkcId(
            val label: String,
            var value: String
        )

        data class SerialId(
            val label: String,
            val value: String
        )

        data class Title(
            val label: String,
            val value: String
        )

        data class BarCode(
            val label: String,
            val value: String
        )
    }
}
