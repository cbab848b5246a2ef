/*
 * Renders home page floor entries as a title plus an image. The add-menu entry gets a fixed
 * localized label and a local icon. Every other entry uses its own title and image URL.
 */
package app.adapter3

import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.HomeFloorItemBinding
import app.res.ColorRes
import app.res.ColorRes2
import app.res.HomeStrings
import app.res.LayoutIds
import app.image.ImageLoader
import com.ch999.soldalin.base.bean.HomeFloorBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 * 首页-楼层
 *
 */
class HomeFloorAdapter2(data: MutableList<HomeFloorBean.Floor.Item>) :
    BaseQuickAdapter<HomeFloorBean.Floor.Item, BaseViewHolder>(LayoutIds.item_home_floor, data) {
    override fun convert(helper: BaseViewHolder, item: HomeFloorBean.Floor.Item) {
        // When the item view has no data binding, the row is left untouched.
        val binding = DataBindingUtil.bind<HomeFloorItemBinding>(helper.itemView) ?: return
        if (item.isAddMenu()) {
            // The label comes from the view's context resources, not from the item.
            binding.titleView.text = binding.root.context.getString(HomeStrings.current_add)
            ImageLoader.loadResource(ColorRes.ic_add_menu, binding.imageView)
        } else {
            binding.titleView.text = item.title
            // A placeholder drawable is shown while the remote image loads.
            ImageLoader.loadUrlWithPlaceholder(item.image, binding.imageView, ColorRes2.ic_floor_placeholder)
        }
    }

    companion object
}
