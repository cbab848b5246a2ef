/*
 * Renders a ReportBusinessData row as a checkable option. The selected flag picks the checked or
 * unchecked icon and bold or regular text, and the row's button appears only when status is 0.
 */
package app.adapter2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.RoundButtonRowBinding
import app.multitype.ViewBindingAdapter
import com.ch999.report.function.commonreport.model.data.ReportBusinessData
import res.DrawableRes

class ReportBusinessAdapter  :ViewBindingAdapter<RoundButtonRowBinding, ReportBusinessData>(){
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RoundButtonRowBinding {
        return RoundButtonRowBinding.inflate(inflater , parent , false)
    }

    override fun bindItem(binding: RoundButtonRowBinding, item: ReportBusinessData) {
        binding.image.setImageResource(if (item.selected) DrawableRes.checked else DrawableRes.unchecked)
        binding.text.apply {
            text=item.displayContent
            typeface = if (item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // Every status other than 0 hides the button with GONE, so it takes no space in the row.
        binding.button.visibility = if (item.status==0) View.VISIBLE else View.GONE
    }
}
