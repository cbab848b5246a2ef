/*
 * Lists transfer orders in a RecyclerView. setData replaces the whole list and redraws it. Each
 * bound row gets its order and an ItemEvent that opens a detail screen by route, passing the order
 * id and the transfer type. isRecycle picks the recycle detail route and is read at bind time, so
 * it must be set before rows are bound.
 */
package com.soldalin.inventory.adapter
import router.Router

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemTransferoutBinding
import com.soldalin.inventory.bean.TransferOrderListBean

class TransferOutListAdapter(var mContext: Context, private val transferType: Int) : RecyclerView.Adapter<TransferOutListAdapter.MyViewHolder>() {
    var isRecycle = false
    /**
     * Owned by the adapter: setData copies items in, so later changes to the caller's list have no
     * effect here.
     */
    private val listData = mutableListOf<TransferOrderListBean>()
    class MyViewHolder( itemView:View) : RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.bind<ItemTransferoutBinding>(itemView)
    }

    class ItemEvent(private val transferType: Int, private val isRecycle: Boolean) {
        /**
         * The route comes from the isRecycle value captured when the row was bound, not the
         * adapter's current value.
         */
        fun itemClick(v: View, order: TransferOrderListBean) {
            val bundle = Bundle()
            bundle.putString("orderId", order.orderId.value)
            bundle.putInt("type", transferType)
            Router.Builder().build(if (isRecycle) "app/recycleTransferDetail" else "app/transferOutDetail")
                .bind(bundle).create(v.context).go();
        }
    }

    fun setData(list: List<TransferOrderListBean>) {
        listData.run {
            clear()
            addAll(list)
        }
        // A full refresh, since the whole list has been replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_transferout, parent, false));
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding?.run {
            order = listData[position]
            // A fresh ItemEvent on each bind takes a snapshot of transferType and isRecycle.
            event = ItemEvent(transferType, isRecycle)
        }
    }
}
