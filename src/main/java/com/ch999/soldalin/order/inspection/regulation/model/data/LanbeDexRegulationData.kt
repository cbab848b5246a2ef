/*
 * Regulation data for one service, with item groups; productName flattens every group's items and
 * returns the content of the first product item, or null.
 */
package com.ch999.soldalin.order.inspection.regulation.model.data

data class LanbeDexRegulationData(
    val serviceId: String?,
    val isRecord: Boolean,
    val regulationUrl: String?,
    val service: List<LanbeDexRegulationGroupData>?
) {

    /**验机的商品名称*/
    val productName
        get() = service.orEmpty().flatMap {
            it.serviceList.orEmpty()
        }.firstOrNull {
            it.isProduct()
        }?.content

}
