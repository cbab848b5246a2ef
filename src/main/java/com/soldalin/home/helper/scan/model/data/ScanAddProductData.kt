/*
 * Contract for a scanned product: identifiers, its raw JSON payload and a mutable count.
 */
package com.soldalin.home.helper.scan.model.data

import com.ch999.soldalin.base.bean.ProductNameAndColor
import org.json.JSONObject

interface ScanAddProductData : ProductNameAndColor {
    val uniqueId: String?
    val aggregationId: String?

    var rawData: JSONObject?

    var count: Int
}
