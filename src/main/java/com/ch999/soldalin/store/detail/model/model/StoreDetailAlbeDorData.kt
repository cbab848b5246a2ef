/*
 * List item with no data whose view type is TYPE_PAGE_TRACK.
 */
package com.ch999.soldalin.store.detail.model.model

class StoreDetailAlbeDorData : StoreDetailItemData {
    override val itemType: Int = StoreDetailItemData.TYPE_PAGE_TRACK
}
