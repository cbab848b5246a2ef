/*
 * A courier type entry that may nest further entries through children, exposing its company id and
 * name as TransferBaseBean's id and name.
 */
package com.soldalin.inventory.printexpress.model.data

/**
 * 快递类型数据Bean
 */
data class ExpressTypeData(
    val children: List<ExpressTypeData>?,

    val deliveryCompanyId: String?,

    val deliveryCompanyName: String?,

    // 是否支持保价
    val supportInsurance: Boolean = false,
) : TransferBaseBean() {
    override val id: String?
        get() = deliveryCompanyId
    override val name: String?
        get() = deliveryCompanyName
}
