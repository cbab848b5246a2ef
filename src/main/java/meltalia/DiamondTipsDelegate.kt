/*
 * Shows the user's diamondStr text in search results. The rounded gradient background does not
 * depend on the item, so it is built once in onBindingCreated. bindBinding only sets the text.
 */
package meltalia

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.HomeSearchUserDiamondTipsItemBinding
import app.android.util.DensityUtils
import search.SearchItemBinder
import widget.drawable.ShapeFactory

class DiamondTipsDelegate : SearchItemBinder<HomeSearchUserDiamondTipsItemBinding, DiamondTipsItem>(
    DiamondTipsItem::class.java,
    DiamondTipsInflater
) {

    override fun bindBinding(binding: HomeSearchUserDiamondTipsItemBinding, item: DiamondTipsItem) {
        binding.text.text = item.data.diamondStr
    }

    override fun onBindingCreated(binding: HomeSearchUserDiamondTipsItemBinding) {
        super.onBindingCreated(binding)

        // 12 dp converted to pixels for the corner radii.
        val cornerSize = DensityUtils.dp(12).toFloat()

        // The eight radii form four x/y pairs. The first two corners stay square and the last two
        // are rounded by 12 dp, with the fill running from top to bottom.
        binding.text.background = ShapeFactory.createCornerGradient(
            floatArrayOf(
                0F,
                0F,
                0F,
                0F,
                cornerSize,
                cornerSize,
                cornerSize,
                cornerSize
            ),
            GradientDrawable.Orientation.TOP_BOTTOM,
            Color.parseColor("#FFF6E5"),
            Color.parseColor("#FFFFFFFF")
        )
    }

    private object DiamondTipsInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchUserDiamondTipsItemBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeSearchUserDiamondTipsItemBinding {
            return HomeSearchUserDiamondTipsItemBinding.inflate(inflater, parent, attachToParent)
        }
    }

}
