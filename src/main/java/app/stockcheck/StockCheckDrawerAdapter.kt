/*
 * Registers two row delegates in one multi-type list: a two-text row that reports clicks, and a
 * row holding a nested chip grid.
 */
package app.stockcheck

import app.multitype.MultiItemEntityAdapter
import com.soldalin.inventory.check.model.data.StockCheckDrawerData

class StockCheckDrawerAdapter(clickCallback: (StockCheckDrawerData) -> Unit) : MultiItemEntityAdapter() {
    init {
        addItemType(StockCheckDrawerDelegate(clickCallback))
        addItemType(StockCheckDrawerItemDelegate())
    }
}
