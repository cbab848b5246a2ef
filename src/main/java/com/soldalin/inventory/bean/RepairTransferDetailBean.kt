/*
 * Mutable record of a transfer's from, now and to areas plus device fields.
 */
package com.soldalin.inventory.bean

/**
 * A plain class, so equality is by reference and there is no copy().
 */
class RepairTransferDetailBean {
    var commitCreateTime: String? = null
    var fromArea: String? = null
    var fromAreaId: String? = null
    var id: String? = null
    var imei: String? = null
    var nowArea: String? = null
    var nowAreaId: String? = null
    var productColor: String? = null
    var productName: String? = null
    var toArea: String? = null
    var toAreaId: String? = null
}
