/*
 * Holds one transfer order with its regions, title, goods lines and a receive-button flag.
 */
package com.soldalin.inventory.funcmodule.transfer.model

data class TransferDetailData(
    val goodsList: MutableList<TransferDetailGoodsData>?,
    val orderId: String?,
    val outRegion: String?,
    val toRegion: String?,
    val title: String?,
    val showOnceReceiveButton: Boolean,
)
