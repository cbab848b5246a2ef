/*
 * Describes one goods line of a transfer, with several fields held as label-value pairs.
 */
package com.soldalin.inventory.funcmodule.transfer.model

data class TransferDetailGoodsData(
    val detailId: String?,
    val barCode: TransferDetailValueData?,
    val contrastId: String?,
    val isMobile: Boolean,
    val name: String?,
    val label: String?,
    val number: String?,
    //是否是样品设备
    val sampleProduct: Int = 0,
    val title: TransferDetailValueData?,
    val serialId: TransferDetailValueData?,
    val mkcId: TransferDetailValueData?,
    val displayNo: TransferDetailValueData?,
    //已经盘点数量
    var chekNum: Int = 0,
    //未盘点数量
    var unCheckNum: Int = 0
) {
}
