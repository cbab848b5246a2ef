/*
 * Binds home menu items to a grid row with data binding. It also supplies the "menu_icon" binding
 * adapter, which picks a local add icon or a remote image.
 */
package com.soldalin.home.adapter

import android.text.TextUtils
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil

import com.ch999.soldalin.base.bean.HomeFloorBean
import com.ch999.soldalin.home.R
import com.ch999.soldalin.home.databinding.ItemHomeMenuBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.image.ImageLoader

import kotlin.jvm.JvmStatic

class HomeMenuAdapter(data: MutableList<HomeFloorBean.Floor.Item>) : BaseQuickAdapter<HomeFloorBean.Floor.Item, BaseViewHolder>(R.layout.item_home_menu, data) {

    override fun convert(holder: BaseViewHolder, item: HomeFloorBean.Floor.Item) {
        // Unlike the other adapters here, a failed bind throws rather than skipping the item.
        DataBindingUtil.bind<ItemHomeMenuBinding>(holder.itemView)!!.setItem(item)
    }

    companion object {

        @JvmStatic
        @BindingAdapter("menu_icon")
        fun setMenuIcon(imageView: ImageView?, item: HomeFloorBean.Floor.Item) {
            // A title of exactly "+" marks the add entry, which uses the bundled icon and ignores
            // item.image.
            if (TextUtils.equals(item.title, "+")) {
                ImageLoader.loadResource(R.mipmap.ic_home_add_menu, imageView)
            } else {
                // This branch needs a non-null ImageView, while the "+" branch passes a possibly
                // null one straight to the loader.
                ImageLoader.loadUrl(item.image, imageView!!)
            }
        }
    }
}
