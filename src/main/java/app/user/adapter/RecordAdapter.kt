/*
 * Lists records through data binding, gives the last row a bottom margin, and opens the record's
 * link through Router when a row is tapped.
 */
package app.user.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.BaseRecyclerAdapter
import app.databinding2.OrderItemBinding
import app.dialog5.UiUtils
import app.res2.LayoutRes
import router.Router
import com.ch999.soldalin.user.bean.Record
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RecordAdapter : BaseRecyclerAdapter<Record, BaseViewHolder>(
    LayoutRes.itemRecord, arrayListOf()
) {

    /**
     * Margins are written for every row because views are recycled; with five items only position
     * 4 gets 15dp and the others are reset to 0.
     */
    override fun convert(holder: BaseViewHolder, item: Record) {
        // 绑定信息
        val orderItemBinding = DataBindingUtil.getBinding<OrderItemBinding>(holder.itemView)
        // A null binding leaves the row's data unbound, but the margin and click handler are still
        // set.
        orderItemBinding?.record = item

        // 最后一项底部外边距15dp
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            if (holder.adapterPosition >= itemCount - 1) UiUtils.dpToPx(context,15f) else 0

        // 点击打开记录链接
        holder.itemView.setOnClickListener { openRecordLink(item) }
    }

    /**
     * 打开记录链接
     */
    private fun openRecordLink(item : Record){
        // The link is passed unchanged and read when the row is tapped.
        Router.RouteBuilder().url(item.link).context(context).navigate()
    }
}
