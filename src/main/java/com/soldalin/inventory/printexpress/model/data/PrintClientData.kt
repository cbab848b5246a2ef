/*
 * A print client whose clientName and clientId serve as TransferBaseBean's name and id.
 */
package com.soldalin.inventory.printexpress.model.data

/**
 * 打印客户数据
 */
data class PrintClientData(
    var clientName: String?,
    var clientId: String?,
    var recentUse: Boolean,
) : TransferBaseBean() {
    override val name: String?
        get() = clientName

    override val id: String?
        get() = clientId
}
