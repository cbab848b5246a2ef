/*
 * Holds printer clients in a mutable list whose entries have mutable fields.
 */
package com.soldalin.inventory.bean

import java.io.Serializable

data class PrinterResultBean(
    var clients: MutableList<ClientBean> ) {
    /**
     * A client entry; isSelect defaults to false when not given.
     */
    data class ClientBean(
        var clientName: String,
        var clientId: String,
        var newFlag: Boolean,
        var recentUse: Boolean,
        var isSelect: Boolean = false
    ) : Serializable
}
