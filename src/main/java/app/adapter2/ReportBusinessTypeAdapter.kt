/*
 * Renders a ReportBusinessTypeData entry as a selectable tab row. Selection switches the
 * background between primaryBg and secondaryBg and the text color between primary and
 * textSecondary, and it shows the image only on the selected row.
 */
package app.adapter2

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.ImageTextRowBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import com.ch999.report.function.commonreport.model.data.ReportBusinessTypeData
import res.ColorRes

class ReportBusinessTypeAdapter : ViewBindingAdapter<ImageTextRowBinding, ReportBusinessTypeData>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ImageTextRowBinding {
        return ImageTextRowBinding.inflate(inflater,parent,false)
    }

    override fun bindItem(binding: ImageTextRowBinding, item: ReportBusinessTypeData) {
        binding.root.background=ColorDrawable().apply { color=ColorUtils2.getColor(if (item.selected) ColorRes.primaryBg else ColorRes.secondaryBg) }
        binding.text.text=item.displayContent
        binding.text.apply {
            setTextColor(ColorUtils2.getColor( if (item.selected) ColorRes.primary else ColorRes.textSecondary))
            // Selected rows use 14dp vertical padding instead of 16dp, so their text sits 2dp
            // tighter at top and bottom; horizontal padding is always 0.
            val pageding= DensityUtils.dpToPx(if (item.selected) 14 else 16)
            setPadding(0,pageding,0,pageding)
        }
        binding.image.visibility = if (item.selected)  View.VISIBLE else View.GONE
    }
}
