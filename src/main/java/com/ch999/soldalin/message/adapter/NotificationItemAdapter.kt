/*
 * Shows notification rows, binding each NotificationListBean through data binding and setting the
 * row's bottom spacing by its position.
 */
package com.ch999.soldalin.message.adapter

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.UITools
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.bean.NotificationListBean
import app.message.databinding.NotificationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NotificationItemAdapter(data: MutableList<NotificationListBean>) : BaseQuickAdapter<NotificationListBean,BaseViewHolder>( R.layout.item_notification,data) {
    override fun convert(helper: BaseViewHolder, item: NotificationListBean) {
        // If bind returns null, the item is skipped, but the margin below is still set.
        val bind: NotificationBinding?=DataBindingUtil.bind(helper.itemView)
        bind?.apply {
            setBean(item)
        }
        // The last item gets a larger bottom margin
        val layoutParams=helper.itemView.layoutParams as RecyclerView.LayoutParams
        // With 5 items, position 4 gets 20dp and the rest get 8dp; setting the margin on every
        // bind stops a recycled row from keeping an old margin.
        layoutParams.bottomMargin=UITools.dip2px(context,if (helper.adapterPosition==itemCount-1) 20f else 8f)
    }
}
