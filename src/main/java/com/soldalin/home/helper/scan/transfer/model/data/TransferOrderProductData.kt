/*
 * Gson-parsed product row from the transfer-order scan search; skuName and name fill the inherited
 * color and name fields.
 */
package com.soldalin.home.helper.scan.transfer.model.data

import com.google.gson.annotations.SerializedName
import com.soldalin.home.helper.scan.common.model.data.CommonScanAddProductData

class TransferOrderProductData : CommonScanAddProductData() {

    val imei: String? = null

    @field:SerializedName("skuName")
    override val productColor: String? = null

    @field:SerializedName("name")
    override val productName: String? = null

    /**
     * Gson skips this field; the search helper sets it to the keyword afterwards.
     */
    @field:Transient
    var scannedCode: String? = null

}
