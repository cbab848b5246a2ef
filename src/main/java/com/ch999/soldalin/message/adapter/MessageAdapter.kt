/*
 * Shows message groups, one data-bound row each, and sets the unread badge. Convert passes the
 * item to the holder's binding, which is built once per holder, then reads noReadNumber, which
 * must be non-null, to set the badge visibility.
 */
package com.ch999.soldalin.message.adapter

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.bean.TypeMessage
import app.message.databinding.TypeMessageBindingImpl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MessageAdapter(list: MutableList<TypeMessage>) :
    BaseQuickAdapter<TypeMessage, MessageAdapter.ViewHolder>(
        R.layout.item_fragment_message,
        list
    ) {
    public inner class ViewHolder(view: View) :
        BaseViewHolder(view) {
        var binding: TypeMessageBindingImpl? = DataBindingUtil.bind(itemView)
    }

    override fun convert(holder: ViewHolder, item: TypeMessage) {
        holder.binding!!.setMessage(item)
        val tvReadCount: TextView = holder.getView(R.id.tv_message_count)
        // Any count above zero shows the badge, so 150 and 5 both make it visible, while 0 or a
        // negative count hides it.
        when {
            item.noReadNumber!! > 99 -> {
                tvReadCount.visibility = View.VISIBLE
            }
            item.noReadNumber!!<=99&&item.noReadNumber!!>0 -> {
                tvReadCount.visibility = View.VISIBLE
            }
            else -> {
                tvReadCount.visibility = View.GONE
            }
        }
    }
}
