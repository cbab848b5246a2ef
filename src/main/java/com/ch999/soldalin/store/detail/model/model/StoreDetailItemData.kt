/*
 * Common type for store-detail list rows; each implementation returns one of these constants as
 * itemType, which a multi-item adapter uses to choose layouts.
 */
package com.ch999.soldalin.store.detail.model.model

import com.chad.library.adapter.base.entity.MultiItemEntity

interface StoreDetailItemData : MultiItemEntity {
    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_CARD_HEADER = 2
        const val TYPE_CARD_ITEM = 3
        const val TYPE_CARD_FOOTER = 4
        const val TYPE_ORGANIZATION_ITEM = 5
        const val TYPE_PAGE_TRACK = 100
    }
}
