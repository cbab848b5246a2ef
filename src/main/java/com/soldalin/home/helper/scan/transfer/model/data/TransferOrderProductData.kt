package com.soldalin.home.helper.scan.transfer.model.data

import json.JsonName
import com.soldalin.home.helper.scan.common.model.data.CommonScanAddProductData

class TransferOrderProductData : CommonScanAddProductData() {

    val imei: String? = null

    @field:JsonName("skuName")
    override val productColor: String? = null

    @field:JsonName("name")
    override val productName: String? = null

    /**
     * Gson skips transient fields, so this is never read from JSON; it is set after parsing.
     */
    @field:Transient
    var scannedCode: String? = null

}
