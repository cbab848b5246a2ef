/*
 * Shows menu child entries as search tags, binding each ChildX to the item_menu_search_tag layout
 * through data binding so the layout's expressions draw its content.
 */
package com.soldalin.menu.adapter

import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.menu.R
import app.binding6.ChildItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuBean

class MenuTagAdapter(data: MutableList<MenuBean.Child.ChildX>) : BaseQuickAdapter<MenuBean.Child.ChildX, BaseViewHolder>(
    R.layout.item_menu_search_tag, data) {
    override fun convert(holder: BaseViewHolder, item: MenuBean.Child.ChildX) {
        val binding =  DataBindingUtil.bind<ChildItemBinding>(holder.itemView)
        binding?.setChild(item)
    }
}
