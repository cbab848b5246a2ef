/*
 * Renders a regulation product row with a title and content text. When each view is created, the
 * title gets a tinted background with two rounded corners, and a backdrop view gets a rounded
 * horizontal gradient. Binding only sets the texts.
 */
package app.inspection.regulation

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding3.RegulationProductBinding
import app.multitype.TypedItemProvider
import app.ui2.ColorUtils2
import app.util5.ColorUtils
import app.util5.dp
import app.util5.dpToPxFloat
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationProductData
import qf.AppColors

class RegulationProductAdapter : TypedItemProvider<RegulationProductBinding, LanbeDexRegulationProductData>(
    LanbeDexRegulationProductData::class.java
) {
    override fun bindBinding(binding: RegulationProductBinding, item: LanbeDexRegulationProductData) {
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RegulationProductBinding {
        return RegulationProductBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: RegulationProductBinding) {
        super.onBindingCreated(binding)
        // The tint is the app's primary colour passed through ColorUtils2.blend with 0.1f. The
        // colour is read from context, which comes from the enclosing provider because
        // GradientDrawable has no such property.
        binding.tvTitle.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(ColorUtils2.blend(ColorUtils.getColor(context, AppColors.primary), 0.1f))
            // The values are x,y radius pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. So 8dp rounds the top-left and bottom-right corners, and the
            // other two stay square.
            cornerRadii = floatArrayOf(8.dpToPxFloat, 8.dpToPxFloat, 0f, 0f, 8.dpToPxFloat, 8.dpToPxFloat, 0f, 0f)
        }
        // This gradient runs left to right from the first colour to the second, with all four
        // corners rounded by 8dp.
        binding.viewBackground.background = GradientDrawable().apply {
            colors = intArrayOf(
                Color.parseColor("#F7F8FA"),
                Color.parseColor("#EEF3FF")
            )
            cornerRadius = 8.dpToPxFloat
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        }
    }
}
