/*
 * Binds each sales child item by assigning it to the binding's item variable; a holder with no
 * binding is skipped.
 */
package app.adapter3

import app.databinding.SalesItemBinding2
import app.viewholder2.BindingViewHolder
import com.ch999.soldalin.base.bean.SalesChildItem
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds

class SalesItemAdapter(data: MutableList<SalesChildItem>) : BaseQuickAdapter<SalesChildItem, BindingViewHolder<SalesItemBinding2>>(LayoutIds.item_sales_child_item, data) {

    override fun convert(holder: BindingViewHolder<SalesItemBinding2>, item: SalesChildItem) {
        val binding = holder.binding ?: return
        binding.item = item
    }
}
