/*
 * Lists the products of a transfer order by handing each bean to the row's data binding, and gives
 * the last row extra bottom space. When attached to a RecyclerView, it installs its own vertical
 * LinearLayoutManager and replaces any manager set before.
 */
package inventory.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.QuickTransferBaseBinding
import app.dialog5.UiUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.QuickTransferProBean
import res.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 调拨单商品
 */
class QuickTransferProAdapter :
    BaseQuickAdapter<QuickTransferProBean, BaseViewHolder>(LayoutIds.quickTransferProItem, arrayListOf()) {

    override fun convert(holder: BaseViewHolder, item: QuickTransferProBean) {
        val bind = DataBindingUtil.bind<QuickTransferBaseBinding>(holder.itemView)
        bind?.setBean(item)
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Rows are recycled, so every other row must set 0 explicitly. With 5 items, only position
        // 4 reaches itemCount - 1 and gets 15dp.
        params.bottomMargin = if (holder.adapterPosition >= itemCount - 1) {
            UiUtils.dpToPx(context, 15f)
        } else {
            0
        }

    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = manager
    }
}
