/*
 * Shows each string in the list unchanged in one text view per row, with no click handling and no
 * state beyond the data list.
 */
package com.soldalin.inventory.adapter

import com.ch999.soldalin.inventory.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PurchasingConfirmAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_purchasing_confirm_text, item)
    }
}
