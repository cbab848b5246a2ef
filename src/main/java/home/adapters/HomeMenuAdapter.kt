/*
 * Renders each HomeReceptionMenuData as an image-and-text tile with a left-to-right gradient
 * background and rounded corners. Tapping the tile opens the item's link through PageRouter.
 */
package home.adapters

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.MultiItemBindingAdapter
import app.databinding.ItemImageTextBinding
import app.image.ImageLoader
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util4.PageRouter
import res.ColorIds
import com.soldalin.home.bean.HomeReceptionMenuData

class HomeMenuAdapter : MultiItemBindingAdapter<ItemImageTextBinding, HomeReceptionMenuData>(1) {
    override val itemClass: Class<HomeReceptionMenuData> = HomeReceptionMenuData::class.java

    override fun bindBinding(binding: ItemImageTextBinding, item: HomeReceptionMenuData) {
        //设置菜单的渐变色
        binding.root.background = GradientDrawable().apply {
            colors = intArrayOf(
                ColorUtils2.colorValue(ColorIds.gradientStart),
                ColorUtils2.colorValue(ColorIds.gradientEnd)
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            cornerRadius = DensityUtils.dp2px(12).toFloat()
        }
        ImageLoader.loadResource(item.icon, binding.imageView)
        binding.titleView.text = item.name
        // The listener is replaced on each bind, so a tap always routes to the link of the item
        // currently bound.
        binding.root.setOnClickListener { PageRouter.openUrl(context, item.link) }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemImageTextBinding =
        ItemImageTextBinding.inflate(inflater, parent, false)
}
