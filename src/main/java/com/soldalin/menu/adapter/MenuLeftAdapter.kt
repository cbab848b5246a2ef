/*
 * Renders the left column of a two-level menu, highlighting one selected entry and shaping the
 * entries next to it so they frame it. setSelectIndex stores the choice and rebinds every row, and
 * convert compares each row's position with that index to pick one of four looks. The first row is
 * selected until setSelectIndex is called.
 */
package com.soldalin.menu.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.menu.R
import com.ch999.soldalin.menu.databinding.ItemAppNavigationBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.menu.bean.MenuBean

class MenuLeftAdapter(data: MutableList<MenuBean>) : BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.item_app_navigation, data) {
    private var mSelectIndex = 0
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectIndex(position: Int){
        mSelectIndex = position
        notifyDataSetChanged()
    }
    /**
     * Each branch sets colour, typeface, background and icon visibility, since a recycled holder
     * would otherwise keep the look of the row it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: MenuBean) {
        val binding =  DataBindingUtil.bind<ItemAppNavigationBinding>(holder.itemView)
        binding?.tvAppNavigationItemName?.text = item.name
        // With mSelectIndex 3, row 3 is bold and primary-coloured with its icon shown. Row 2 gets
        // the bottom-right rounded background, row 4 the top-right one, and every other row the
        // plain es_gr3 background.
        if (mSelectIndex == holder.adapterPosition){
            binding?.tvAppNavigationItemName?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            binding?.tvAppNavigationItemName?.typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            binding?.vMenuLeftGround?.setBackgroundResource(R.color.es_w)
            binding?.ivAppNavigationIcon?.visibility = View.VISIBLE
        }else if (mSelectIndex - holder.adapterPosition == 1 ){
            binding?.tvAppNavigationItemName?.setTextColor(ContextCompat.getColor(context, R.color.font_dark))
            binding?.tvAppNavigationItemName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            binding?.vMenuLeftGround?.setBackgroundResource(R.drawable.bg_menu_right_bottom_radius)
            binding?.ivAppNavigationIcon?.visibility = View.GONE
        } else if (holder.adapterPosition - mSelectIndex == 1) {
            binding?.tvAppNavigationItemName?.setTextColor(ContextCompat.getColor(context, R.color.font_dark))
            binding?.tvAppNavigationItemName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            binding?.vMenuLeftGround?.setBackgroundResource(R.drawable.bg_menu_top_right_radius)
            binding?.ivAppNavigationIcon?.visibility = View.GONE
        }else{
            binding?.tvAppNavigationItemName?.setTextColor(ContextCompat.getColor(context, R.color.font_dark))
            binding?.tvAppNavigationItemName?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            binding?.vMenuLeftGround?.setBackgroundResource(R.color.es_gr3)
            binding?.ivAppNavigationIcon?.visibility = View.GONE
        }
    }

}
