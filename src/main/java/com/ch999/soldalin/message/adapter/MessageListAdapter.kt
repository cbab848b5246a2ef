/*
 * Lists individual messages in a RecyclerView through data binding, and convert only hands each
 * ListMessage to the row's binding, so what a row shows is decided by that binding, not by this
 * adapter.
 */
package com.ch999.soldalin.message.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.bean.ListMessage
import app.message.databinding.ListMessageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageListAdapter(list: MutableList<ListMessage>) :
    BaseQuickAdapter<ListMessage, MessageListAdapter.ViewHolder>(
        R.layout.item_messageactivity_message1,
        list
    ) {

    public inner class ViewHolder(view: View) :
        BaseViewHolder(view) {
        /**
         * Bound once when the holder is created, and convert assumes it is non-null.
         */
        var binding: ListMessageBinding? = DataBindingUtil.bind(itemView)
    }

    override fun convert(holder: ViewHolder, item: ListMessage) {
        holder.binding!!.setMessage(item)
    }
}
