/*
 * Mutable key/value pair with an order number; key and value may be null.
 */
package com.ch999.soldalin.base.bean

data class PermissionChildData(
    var key: String?,
    var value: String?,
    var order: Int
)
