/*
 * Wraps the given entity list in a multi-type adapter and registers binders for order search, IMEI
 * order, share company and more entries, so each entity is rendered by the binder registered for
 * its type.
 */
package app.adapter3

import app.multitype.MultiItemEntityAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import home.adapters.ImeiOrderAdapter
import home.adapters.MoreEntryAdapter
import home.adapters.OrderSearchAdapter
import home.adapters.ShareCompanyAdapter

class HomeMultiItemAdapter(data: MutableList<MultiItemEntity>) : MultiItemEntityAdapter(data) {
    init {
        addItemBinder(OrderSearchAdapter())
        addItemBinder(ImeiOrderAdapter())
        addItemBinder(ShareCompanyAdapter())
        addItemBinder(MoreEntryAdapter())
    }
}
