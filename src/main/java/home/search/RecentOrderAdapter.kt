/*
 * Binds each recent-order search result to a row showing its id, a coloured state badge, area and
 * user, and type. Tapping the row opens the item's route.
 */
package home.search

import app.multitype.BindingProviderAdapter
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util4.PageRouter
import com.ch999.soldalin.home.databinding.HomeSearchRecentOrderItemBinding
import com.soldalin.home.bean.RecentSearchBean
import home.res.HomeStrings
import widget.drawable.ShapeFactory

class RecentOrderAdapter : BindingProviderAdapter<HomeSearchRecentOrderItemBinding, RecentSearchBean>(HomeSearchRecentOrderItemBinding::inflate) {

    override fun bindItem(binding: HomeSearchRecentOrderItemBinding, item: RecentSearchBean) {
        // The numeric id is turned into a string and inserted through a format resource.
        binding.priceView.text = binding.root.context.getString(HomeStrings.orderIdFormat, item.id.toString())
        binding.subtitleView.text = item.state
        binding.subtitleView.setTextColor(ColorUtils2.toColor(item.tagColor))

        // The badge background is a shape with 4dp corners converted to pixels for the current
        // density, filled with the item's tag background colour.
        binding.subtitleView.let {
            it.background = ShapeFactory.createRoundedDrawable(
                DensityUtils.dpToPx(4).toFloat(),
                ColorUtils2.toColor(item.tagBackgroundColor)
            )
        }

        // An empty area drops the area part, so the title is just the user; otherwise area and
        // user go through the format resource.
        binding.titleView.text = if (item.area.isEmpty()) item.user
        else binding.root.context.getString(HomeStrings.areaUserFormat, item.area, item.user)
        binding.countView.text = binding.root.context.getString(HomeStrings.typeFormat, item.type)

        binding.root.setOnClickListener {
            PageRouter.openUrl(it.context, item.route)
        }

    }

}
