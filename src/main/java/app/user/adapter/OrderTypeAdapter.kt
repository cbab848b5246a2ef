/*
 * Shows order type options in a three-column grid where at most one option is marked selected by a
 * click. convert binds each item through data binding, mirrors isSelected onto the title view,
 * sets margins from the adapter position, and routes title clicks to selectItem. selectItem
 * rewrites isSelected across the whole list, rebinds every row, then notifies the listener. The
 * grid is installed when the adapter is attached, and the margin arithmetic depends on its three
 * columns.
 */
package app.user.adapter

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.databinding2.OrderTypeBinding
import app.dialog5.UiUtils
import app.res2.LayoutRes
import com.ch999.soldalin.user.bean.OrderTypeBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 订单类型选项Adapter
 */
class OrderTypeAdapter :
    BaseRecyclerAdapter<OrderTypeBean, BaseViewHolder>(LayoutRes.itemOrderType, arrayListOf()) {

    /**
     * Exposed as a field for Java callers as well as through setSelectListener; while null, clicks
     * still update the selection but nobody is notified.
     */
    @JvmField
    var selectListener: OnOrderTypeSelectListener? = null

    interface OnOrderTypeSelectListener {
        fun onSelected(orderType: OrderTypeBean)
    }

    /**
     * Margins assume the 3-column grid. With 7 items, (7 - 1) / 3 * 3 = 6, so only position 6 gets the
     * 14dp bottom margin. Positions 0–2 get 14dp top.
     */
    override fun convert(holder: BaseViewHolder, item: OrderTypeBean) {
        // If the item view was not inflated with data binding this is null, and the selection
        // state and click handler below are then skipped.
        val binding = DataBindingUtil.getBinding<OrderTypeBinding>(holder.itemView)?.apply {
            orderType = item
        }

        // 同步选中状态
        binding?.titleText?.isSelected = item.isSelected

        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // 第一行top边距14dp，其余12dp
            topMargin =
                if (holder.adapterPosition < 3) UiUtils.dpToPx(context, 14f) else UiUtils.dpToPx(
                    context,
                    12f
                )
            // 末行bottom边距14dp，其余为0
            bottomMargin =
                if (holder.adapterPosition < (itemCount - 1) / 3 * 3) 0 else UiUtils.dpToPx(
                    context,
                    14f
                )
        }

        binding?.titleText?.setOnClickListener {
            selectItem(item)
        }
    }

    /**
     * Selection is decided with ==, so every item whose equals matches the clicked one is marked
     * selected and all others are cleared.
     */
    private fun selectItem(orderType: OrderTypeBean) {
        // 标记当前选中的选项
        data.forEachIndexed { _, item ->
            item.isSelected = item == orderType
        }
        // A full refresh is needed because the previously selected row, anywhere in the list, must
        // also redraw as unselected.
        notifyDataSetChanged()

        // 触发选中监听
        selectListener?.onSelected(orderType)
    }

    fun setSelectListener(listener: OnOrderTypeSelectListener) {
        selectListener = listener
    }

    /**
     * Replaces any layout manager already set on the RecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // 设置3列的Grid
        recyclerView.layoutManager = GridLayoutManager(context, 3)
    }
}
