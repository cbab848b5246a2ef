/*
 * A single menu entry; every field is a nullable string defaulting to null.
 */
package com.soldalin.inventory.bean

data class InventoryMenuItemBean(
        val id: String? = null,
        val icon: String? = null,
        val link: String? = null,
        val url: String? = null,
        val name: String? = null
)
