/*
 * Shows QuickTransferProBean items through data binding on its fixed row layout, starting from an
 * empty list. It installs its own vertical LinearLayoutManager when attached, so the host
 * RecyclerView does not need one. Only the last row gets a 15dp bottom margin.
 */
package com.soldalin.inventory.adapter

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ch999.commonUI.UITools
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemQuickTransferProBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.QuickTransferProBean

class QuickTransferProAdapter : BaseQuickAdapter<QuickTransferProBean, BaseViewHolder>(
    R.layout.item_quick_transfer_pro, ArrayList<QuickTransferProBean>()
) {
    override fun convert(holder: BaseViewHolder, item: QuickTransferProBean) {
        // If the row view is not a data-binding layout the binding is null, so the item is not
        // bound and only the margin logic runs.
        val binding = DataBindingUtil.bind<ItemQuickTransferProBinding>(holder.itemView)
        binding?.item = item
        val itemView = holder.itemView
        val layoutParams: ViewGroup.MarginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // For example, with 10 items position 9 gets 15dp, and every other position is reset to 0
        // because holders are reused.
        if (holder.adapterPosition >= itemCount - 1) {
            layoutParams.bottomMargin = UITools.dip2px(context, 15f)
        }else{
            layoutParams.bottomMargin = 0
        }
    }

    /**
     * Any layout manager set on the RecyclerView earlier is replaced here.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
}
