package com.soldalin.inventory.bean

/**
 * 采购中订单数据实体
 */
data class RecyclePurchasingData(
    val region: String? = null, //分区名称
    val areaId: String? = null, //分区ID
    val orderId: String? = null, //采购单ID
    val title: String? = null, //订单标题
    val channel: String? = null, //来源渠道
    val orderDesc: String? = null, //备注信息
    val list: List<RecyclePurchasingBean>? = null //商品型号列表
)
