/*
 * Renders a list of filter groups, each row holding a nested list of options. Option selection is
 * stored in the selected flags of the option beans themselves. Every bind builds a fresh options
 * adapter over the group's items, attaches a single-choice click handler and binds the group to
 * the row. The tvBg binding adapter turns each option's selected flag into a blue or gray
 * background.
 */
package com.soldalin.inventory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemTransferFilterBinding
import com.ch999.soldalin.inventory.databinding.ItemTransferFilterContentBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.TransferFilterBean

class TransfeFilterAdapter(var mContext: Context) : RecyclerView.Adapter<TransfeFilterAdapter.MyViewHolder>() {
    private var listData = mutableListOf<TransferFilterBean.Parameter>()


    fun setData(list: List<TransferFilterBean.Parameter>) {
        listData.clear()
        listData.addAll(list)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_transfer_filter, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.binding?.run {

            val data = listData[position]
            // A new options adapter is created on every bind. It receives data.items directly, so
            // selection changes land on the beans held in listData and survive rebinding.
            val contentAdapter =
                FilterContentAdapter(R.layout.item_transfer_filter_content, data.items)

            // Single choice; clicking the selected item clears the selection
            contentAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Example with options A, B and C where B is selected. Clicking C sets only C
                    // to selected. Clicking B again clears all three, which leaves nothing
                    // selected.
                    if (!data.items[position].selected){
                        for (index in 0 until data.items.size){

                            data.items[index].selected = index == position
                        }
                    } else {
                        for (index in 0 until data.items.size){

                            data.items[index].selected = false
                        }
                    }

                    // Re-sets the same list so the option rows redraw with their new backgrounds.
                    contentAdapter.setList(data.items)
                }
            })
            recycleView?.adapter = contentAdapter
            // Binds the group to the row layout so its own fields render.
            filter = data

        }


    }

    class MyViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView){
        var binding: ItemTransferFilterBinding? = DataBindingUtil.bind(itemView)
    }

    class FilterContentAdapter(layoutResId: Int, data: MutableList<TransferFilterBean.Parameter.Item>) :
        BaseQuickAdapter<TransferFilterBean.Parameter.Item, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, itemBean: TransferFilterBean.Parameter.Item) {
            val binding =
                DataBindingUtil.bind<ItemTransferFilterContentBinding>(holder.itemView)
            binding?.item = itemBean
            binding?.event = ItemEvent()
        }

        companion object {
            /**
             * Layouts use this binding adapter through the tvBg attribute. A selected option gets
             * bg_radius_new_blue and an unselected one gets bg_radius_new_gray.
             */
            @BindingAdapter("tvBg")
            @JvmStatic
            fun setImageResource(tv: TextView, selected: Boolean) {
                tv.setBackgroundResource(if (selected) R.drawable.bg_radius_new_blue else R.drawable.bg_radius_new_gray )
            }
        }

        class ItemEvent {

            fun itemClick(v: View, item: TransferFilterBean.Parameter.Item) {



            }
        }
    }

}
