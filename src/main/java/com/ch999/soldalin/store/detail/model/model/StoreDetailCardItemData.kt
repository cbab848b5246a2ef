/*
 * List item wrapping one StoreInfoItemData, shown with view type TYPE_CARD_ITEM in a multi-type
 * list.
 */
package com.ch999.soldalin.store.detail.model.model

import com.ch999.soldalin.contacts.common.model.data.StoreInfoItemData

class StoreDetailCardItemData(
    val storeInfoItem: StoreInfoItemData,
) : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_CARD_ITEM
}
