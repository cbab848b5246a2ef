/*
 * Fills a card for each SalesGrowthData item with its name, value and growth ratio, and colors the
 * ratio by the sign of growthType.
 */
package app.home.floor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ProfileCardBinding
import app.multitype.ViewBindingAdapter
import app.util5.ColorUtils
import res.ColorIds
import com.ch999.soldalin.base.bean.SalesGrowthData

class SalesGrowthAdapter : ViewBindingAdapter<ProfileCardBinding, SalesGrowthData>() {


    override fun bindItem(binding: ProfileCardBinding, item: SalesGrowthData) {
        // The name goes into valueView and the value into titleView.
        binding.valueView.text = item.name
        binding.titleView.text = item.value
        binding.subtitleView.text = item.displayGrowthRatio
        val growthType = item.growthType
        // Only the sign of growthType matters. For example, 5 and 1 both get the first fixed
        // color, -3 gets the second, and 0 gets the theme's default color.
        binding.subtitleView.setTextColor(when {
            growthType > 0 -> Color.parseColor("#15D476")
            growthType < 0 -> Color.parseColor("#FF2D13")
            else -> ColorUtils.getColor(context, ColorIds.colorDefault)
        })
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ProfileCardBinding {
        // attachToRoot is false, so the parent uses the card's layout params but the RecyclerView
        // adds the view itself.
        return ProfileCardBinding.inflate(inflater, parent, false)
    }
}
