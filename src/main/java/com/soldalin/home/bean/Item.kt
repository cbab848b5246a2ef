/*
 * Holds one item with its group, display image, image list and type; every field is a mutable var.
 */
package com.soldalin.home.bean

data class Item(
    var colorMark: Boolean,
    var groupId: String,
    var groupName: String,
    var id: String,
    var imgShowUrl: String,
    var imgUrls: List<Any>,
    var itemId: String,
    var itemName: String,
    var itemRemark: String,
    var itemType: Int
)
