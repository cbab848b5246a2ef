package com.soldalin.inventory.funcmodule.elnovo.model.data

/**
 * Implementers supply a name and a colour, and this interface joins them for display.
 */
interface ProductNamed {
    val productName: String?
    val productColor: String?

    fun getProductNameAndColor(): String {
        val name = this.productName
        // A space appears only when both parts are non-empty; e.g. name "X" with a null colour
        // gives "X".
        val blank = if (!name.isNullOrEmpty() && !this.productColor.isNullOrEmpty()) " " else ""
        return (name ?: "") + blank + (productColor ?: "")
    }
}
