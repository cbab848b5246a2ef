/*
 * Renders order panel entries as a grid in which title cells span the whole row and value cells
 * take one column each. Items are bound by itemType: titles get only a label, while values get a
 * count badge, label, icon and a click that opens the entry's link through PageRouter. Items that
 * are not ChildrenBean instances are left unbound. The span lookup is installed only when the
 * RecyclerView uses a GridLayoutManager.
 */
package app.menu

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.OrderPanelsEntity
import app.ui.binding3.TextViewBinding
import app.binding6.ActionBarBinding
import app.image.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import app.resources.ids.Layouts
import app.util4.PageRouter

class OrderPanelAdapter() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    init {
        addItemType(OrderPanelsEntity.TITLE_COLUMN, Layouts.orderPanelTitle)
        addItemType(OrderPanelsEntity.VALUE_COLUMN, Layouts.orderPanelValue)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MultiItemEntity
    ) {
        val col = item as? OrderPanelsEntity.ListBean.ChildrenBean
        if (col == null) return
        if (col.itemType == OrderPanelsEntity.TITLE_COLUMN) {
            val binding = TextViewBinding.bind(holder.itemView)
            binding.firstText.setText(col.label)
        } else if (col.itemType == OrderPanelsEntity.VALUE_COLUMN) {
            val binding = ActionBarBinding.bind(holder.itemView)
            val badge = binding.actionButton
            // Counts above 99 are shown as 99, e.g. 150 displays "99"; a count of 0 hides the
            // badge.
            badge.setText(if (col.size > 99) "99" else col.size.toString())
            val visible = col.size != 0
            badge.setVisibility(if (visible) View.VISIBLE else View.GONE)
            binding.labelText.setText(col.label)
            ImageLoader.loadUrl(col.icon, binding.iconImage)
            // The listener is replaced on each bind, so a recycled view opens the link of the item
            // it currently shows.
            binding.getRoot()
                .setOnClickListener(View.OnClickListener { v: View? -> PageRouter.openUrl(context, (item as OrderPanelsEntity.ListBean.ChildrenBean).link) })
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager

        val lookup: GridLayoutManager.SpanSizeLookup?
        if (manager is GridLayoutManager) {
            lookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions outside data fall back to one column instead of throwing.
                    val multiItemEntity = data.getOrNull(position)
                    return if (multiItemEntity == null) 1 else if (multiItemEntity.itemType == OrderPanelsEntity.TITLE_COLUMN) manager.spanCount else 1
                }
            }
            manager.setSpanSizeLookup(lookup)
        }
    }
}
