package adapter

import app.adapter.SpacerItem
import app.contacts.adapter.IconTextDelegate
import app.multitype.MultiItemEntityAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import store.detail.adapter.StoreDepartmentAdapter
import store.detail.adapter.StoreDetailCardHeaderAdapter
import store.detail.adapter.StoreDetailFooterAdapter
import store.detail.adapter.StoreDetailHeaderAdapter
import store.detail.adapter.StoreDetailItemAdapter
import store.detail.adapter.StoreTrackAdapter

/**
 * A store's detail page (StoreDetailActivity): the banner header, the info cards (header, items,
 * footer), the organization card, spacers, the error row and the page-track row, over the
 * presenter's item list.
 */
class StoreDetailListAdapter(items: MutableList<MultiItemEntity>) : MultiItemEntityAdapter(items) {
    init {
        addItemProvider(StoreDetailHeaderAdapter())
        addItemProvider(StoreDetailCardHeaderAdapter())
        addItemProvider(StoreDetailItemAdapter())
        addItemProvider(StoreDetailFooterAdapter())
        addItemProvider(StoreDepartmentAdapter())
        addItemProvider(StoreTrackAdapter())
        addItemProvider(SpacerItem())
        addItemProvider(IconTextDelegate())
    }
}
