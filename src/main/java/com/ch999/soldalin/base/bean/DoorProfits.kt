/*
 * Immutable data holder for a content block with a title, text, image, link, flag, labels of
 * HomeFloorBean's ContentLabelBean type, and nested custom items.
 */
package com.ch999.soldalin.base.bean

data class DoorProfits(
    val content: String,
    val contentLabel: List<HomeFloorBean.Floor.ContentLabelBean>,
    val custom: Custom,
    val flag: Boolean,
    val image: String,
    val link: String,
    val title: String
) {
    data class Custom(
        val items: List<Item>
    ) {
        /**
         * Top, name, amount and sales are all plain strings, so this class parses and validates
         * none of them.
         */
        data class Item(
            val top: String,
            val name: String,
            val amount: String,
            val sales:String

        )
    }
}
