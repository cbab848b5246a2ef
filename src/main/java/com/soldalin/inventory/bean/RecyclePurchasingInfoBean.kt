/*
 * Holds an optional title and content; both default to null.
 */
package com.soldalin.inventory.bean

data class RecyclePurchasingInfoBean(
    val title: String?= null,
    val content: String?= null,
)
