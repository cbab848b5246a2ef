package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

/**
 * 商品项数据
 */
data class LanbeDexStepOptionProductData(
    val ppid: String?,
    val title: String?,
    val thumbnail: String?,
    val price: String?,
    val stockCount: Int
) : Serializable
