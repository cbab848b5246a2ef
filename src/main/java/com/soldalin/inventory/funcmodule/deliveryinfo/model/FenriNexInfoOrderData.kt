/*
 * Models one order line of a delivery and derives its binding state and displayed product number.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

data class FenriNexInfoOrderData (
    val orderNo: String? = null,
    val productName: String? = null,
    val channelName: String? = null,
    val missing: Boolean? = null,
    val outProductNo: String? = null,
    val mkcId: String? = null,
    var sealingBagNo: String? = null,
    var needBagFlag: Boolean? = null,
) {
    var boundProductNumber = false

    /**
     * True only when boundProductNumber is set and sealingBagNo is non-empty; boundProductNumber
     * lives outside the constructor, so copy() and equality ignore it.
     */
    fun getBoundFinish():Boolean{
        return boundProductNumber && getBoundSealedPackageNumber()
    }

    fun getBoundSealedPackageNumber():Boolean{
        return !sealingBagNo.isNullOrEmpty()
    }

    val productNoWithMkcId: String
        get() {
            // Example: outProductNo A1 and mkcId 7 give A1(7) only for channels that
            // channelIsCaihuoxia accepts; otherwise the result is outProductNo, with null becoming
            // empty.
            return if (mkcId.isNullOrEmpty()) {
                outProductNo ?: "" //异常情况 没有mkcId 直接返回原来的货号
            } else {
                if(ShelfPackageItemData.channelIsCaihuoxia(channelName)){
                    "${outProductNo}(${mkcId})"
                }else {
                    outProductNo ?: ""
                }
            }
        }

    companion object {
        const val STEP_1 = 1
        const val STEP_2 = 2
        const val STEP_ALL_BOUND = 0
    }
}
