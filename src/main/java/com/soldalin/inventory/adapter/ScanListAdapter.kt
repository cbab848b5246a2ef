/*
 * Shows scan records in a RecyclerView, binding each row through data binding. Each row receives
 * its record plus one shared result flag. The list handed to the constructor is the list that
 * setData later refills.
 */
package com.soldalin.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemScanlistBinding
import com.soldalin.inventory.bean.ScanListBean

class ScanListAdapter(
    private val mContext: Context,
    private val isResult: Boolean,
    data: MutableList<ScanListBean>
) : RecyclerView.Adapter<ScanListAdapter.MyViewHolder>() {
    /**
     * This field is the caller's own list object, not a copy. setData therefore clears and refills
     * that same list.
     */
    private val listData: MutableList<ScanListBean> = data

    /**
     * Replaces all contents and redraws every row, because no narrower change notification is
     * sent.
     */
    fun setData(list: List<ScanListBean>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_scanlist, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.binding?.scanBean = listData[position]
        // isResult is the same for every row. It only tells the layout which mode to render.
        holder.binding?.result = isResult
    }

    class MyViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView){
        /**
         * The binding is null if the inflated view has no data-binding layout. The safe calls in
         * onBindViewHolder then skip binding.
         */
        var binding: ItemScanlistBinding? = DataBindingUtil.bind(itemView)
    }
}
