/*
 * List item carrying an optional title, with view type TYPE_CARD_HEADER.
 */
package com.ch999.soldalin.store.detail.model.model

class StoreDetailCardHeaderData(
    val title: String?,
) : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_CARD_HEADER
}
