/*
 * Nests filter parameters, each a label-value pair holding a list of selectable items.
 */
package com.soldalin.inventory.bean

data class TransferFilterBean(
    val parameter: List<Parameter>
) {
    data class Parameter(
        val items: List<Item>,
        val label: String,
        val value: String
    ) {
        /**
         * Only selected is mutable, so an item can be toggled in place.
         */
        data class Item(
            val label: String,
            val value: String,
            var selected: Boolean
        )
    }
}
