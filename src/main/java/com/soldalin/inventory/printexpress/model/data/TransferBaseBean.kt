/*
 * Base for items that expose an id and name and carry mutable new and selected flags.
 */
package com.soldalin.inventory.printexpress.model.data

abstract class TransferBaseBean {
    var newFlag: Boolean = false
    var select: Boolean = false

    abstract val id: String?

    abstract val name: String?
}
