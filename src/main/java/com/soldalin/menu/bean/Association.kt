/*
 * Groups four mutable string fields describing one product; data class equality compares all four.
 */
package com.soldalin.menu.bean

data class Association(
    var cid: String,
    var ppid: String,
    var productId: String,
    var productName: String
)
