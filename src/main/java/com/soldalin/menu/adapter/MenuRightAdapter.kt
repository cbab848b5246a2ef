/*
 * Shows the right column of the menu as one flat list that mixes section headers and clickable
 * entries. Each MenuStyleBean's style decides the row type: style 0 creates a header bound to a
 * MenuBean.Child, and any other style creates a grid cell bound to a MenuBean.Child.ChildX. When
 * the RecyclerView uses a GridLayoutManager, headers span the full width while style 1 cells take
 * one column. Clicks on cells go to itemClickListener.
 */
package com.soldalin.menu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.menu.R
import app.binding6.BaseItemBinding
import app.binding6.MenuChildBinding
import com.soldalin.menu.bean.MenuBean
import com.soldalin.menu.bean.MenuStyleBean

class MenuRightAdapter(
     var context: Context,
     menuStyleBeans: MutableList<MenuStyleBean>,
     var itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     private var menuStyleData: List<MenuStyleBean> = menuStyleBeans

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(menuStyleBeans: MutableList<MenuStyleBean>){
        menuStyleData = menuStyleBeans
        notifyDataSetChanged()
    }
    override fun getItemViewType(position: Int): Int {
       return menuStyleData[position].style
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0){
            MenuHeadHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_right_head, parent, false))
        }else{
            MenuContentHolder(LayoutInflater.from(context).inflate(R.layout.oamenu_gridview_item, parent, false))
        }
    }
    override fun getItemCount(): Int {
        return menuStyleData.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The style must match the bean's class, because style 0 beans are cast to Child and all
        // others to ChildX. A mismatch throws ClassCastException.
        val bean = menuStyleData[position].bean
        if (holder is MenuHeadHolder){
            bean as MenuBean.Child
            holder.binding!!.child = bean
            holder.binding!!.setIndex(position)
            // Header rows consume clicks without any action
            holder.itemView.setOnClickListener {

            }
        }else if (holder is MenuContentHolder){
            holder.binding!!.child = bean as MenuBean.Child.ChildX
            // The listener captures the bean bound at this position, so it reports that entry
            // until the row is rebound.
            holder.itemView.setOnClickListener {
                itemClickListener?.itemClick(bean)
            }
        }
    }

    class MenuHeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
       var binding = DataBindingUtil.bind<BaseItemBinding>(itemView)
    }
    class MenuContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding = DataBindingUtil.bind<MenuChildBinding>(itemView)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The lookup is installed only here, at attach time, so a GridLayoutManager set on the
        // RecyclerView after attaching keeps its default span of one column for every row.
        if (recyclerView.layoutManager is GridLayoutManager) {
            val manager = recyclerView.layoutManager as GridLayoutManager?
            manager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // With spanCount 4, a header fills all four columns and a style 1 cell takes
                    // one. Styles other than 0 and 1 use the content layout but still take the
                    // whole row.
                    return when (getItemViewType(position)) {
                        0 -> manager.spanCount
                        1 -> 1
                        else -> manager.spanCount
                    }
                }
            }
        }
    }

    interface ItemClickListener{
       fun itemClick(childX: MenuBean.Child.ChildX)
    }
}
