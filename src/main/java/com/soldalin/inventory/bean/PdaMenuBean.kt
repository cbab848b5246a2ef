/*
 * Holds one menu entry's icon, link, url and name, each possibly null.
 */
package com.soldalin.inventory.bean

data class PdaMenuBean(
    val icon: String?,
    val link: String?,
    val url: String?,
    val name: String?
)
