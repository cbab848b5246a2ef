/*
 * Holds one delivery's details and derives UI flags from them. Each flag check compares a nullable
 * Boolean with true, so null counts as false.
 */
package com.soldalin.inventory.funcmodule.deliveryinfo.model

import paging.PageResult

data class FenriNexInfoData (
    val deliveryId: String?,
    val deliveryNo: String?,
    val deliveryCompanyName: String?,
    val printFlag: Boolean?,
    val topData: List<FenriNexInfoTopData>?,
    val sendInfo: FenriNexInfoSendData?,
    val page: PageResult<FenriNexInfoOrderData>?
) {
    fun getNeedBindSealedPackage():Boolean{
        return sendInfo?.bindingBagFlag == true
    }

    fun isPaijitang():Boolean{
        return true
    }

    fun getNeedShowPrintProductNumber():Boolean{
        return sendInfo?.printBarCodeFlag == true
    }

    /**
     * Needs printFlag true and a non-null, non-empty deliveryNo.
     */
    fun getPrintButtonEnable():Boolean{
        return printFlag == true && deliveryNo?.isNotEmpty() == true
    }
}
