package app.adapter3

import app.databinding.SalesChildItemBinding
import app.viewholder2.BindingViewHolder
import com.ch999.soldalin.base.bean.SalesChildData
import com.chad.library.adapter.base.BaseQuickAdapter
import res.LayoutIds
import res.ViewIds

class SalesChildAdapter() : BaseQuickAdapter<SalesChildData, BindingViewHolder<SalesChildItemBinding>>(LayoutIds.item_sales_child, null) {
    init {
        addChildClickViewIds(ViewIds.sales_child_action)
    }

    override fun convert(holder: BindingViewHolder<SalesChildItemBinding>, item: SalesChildData) {
        // Rows whose holder has no binding are left unbound.
        val binding = holder.binding ?: return

        binding.setData(item)
        binding.executePendingBindings()

        // The nested list gets a new adapter on each bind. When item is null, the adapter is
        // cleared here.
        binding.list.adapter = item.item?.run {
            SalesItemAdapter(toMutableList())
        }
    }
}
