/*
 * Inventory item whose id, print payload and colour depend on isMobile: mobile items use mkcId and
 * all others use skuId.
 */
package com.soldalin.inventory.funcmodule.elnovo.model.data

data class ElnoVoInventoryProductData(
    val areaCode: String?,
    val mkcId: String?,
    override val productName: String?,
    private val skuName: String?,
    val skuId: String?,
    val statusName: String?,
    val inStockDate: String?,
    val isMobile: Boolean?,
    val imeiList: List<ElnoVoInventoryProductImeiData>?,
    val barCode: String?
) : ElnoVoProductData, ProductNamed {

    override val id: String?
        get() {
            // A null isMobile counts as non-mobile, so id is null.
            if (this.isMobile != true) return null
            return this.mkcId
        }

    /**
     * A null isMobile also falls through to the skuId map.
     */
    val printData: Any get() = if (isMobile == true) mapOf("mkcId" to mkcId) else mapOf("skuId" to skuId)

    /**
     * skuName is private, so it is exposed only as the colour.
     */
    override val productColor: String?
        get() = this.skuName
}
