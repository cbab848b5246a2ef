/*
 * List item with no data whose view type is TYPE_CARD_FOOTER.
 */
package com.ch999.soldalin.store.detail.model.model

class StoreDetailCardFooterData : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_CARD_FOOTER
}
