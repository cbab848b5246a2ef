/*
 * Renders a report header cell from ReportData. bind fills the label, an info icon and a sort
 * indicator, then colors the label. applyTextColor and applyBackground style text and cell
 * separately and do nothing for null data. Colors that fail to parse fall back to the default
 * color resources.
 */
package app.report

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.binding3.TwoImageTextBinding
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportData
import res.ColorRes
import res.DrawableRes

object ReportItemBinder {

    fun bind(binding: TwoImageTextBinding, item: ReportData) {

        // A missing title is shown as "-".
        binding.label.text = item.title.orDefaultIfEmpty("-")

        // A null description hides the first image just as an empty one does.
        binding.firstImage.visibility = if (item.description?.isNotEmpty() == true) View.VISIBLE else View.GONE

        binding.secondImage.visibility = if (!item.sorting) View.GONE else View.VISIBLE

        // Sort type 0 picks the normal icon and 1 the ascending icon. Every other value, negatives
        // included, picks the descending icon.
        binding.secondImage.setImageResource(
            when (item.sortType) {
                0 -> DrawableRes.sortNormal
                1 -> DrawableRes.sortAscending
                else -> DrawableRes.sortDescending
            }
        )

        applyTextColor(binding.label, item)
    }

    fun applyTextColor(textView: TextView, data: ReportData?) {
        if (data == null) return

        textView.setTextColor(
            ColorUtils2.parseColor(data.textColor) {
                ColorUtils2.getColor(ColorRes.textDefault)
            }
        )
    }

    fun applyBackground(view: View, data: ReportData?) {
        if (data == null) return

        // itemWidth is treated as dp and written into the view's existing layout params, so those
        // params must already exist.
        view.layoutParams.width =
            DensityUtils.dpToPx(data.itemWidth)

        view.background = if (data.gradient) {
            GradientDrawable().apply {
                val backgroundColor = data.backgroundColor
                val colors = IntArray(2)
                // The gradient runs top to bottom from the item color into the default background.
                // An empty or unparseable item color gives a flat gradient of the default color.
                colors[0] = if (backgroundColor.isNullOrEmpty()) {
                    ColorUtils2.getColor(ColorRes.backgroundDefault)
                } else {
                    ColorUtils2.parseColor(backgroundColor) {
                        ColorUtils2.getColor(ColorRes.backgroundDefault)
                    }
                }
                colors[1] = ColorUtils2.getColor(ColorRes.backgroundDefault)
                this.colors = colors
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        } else {
            ColorDrawable(
                ColorUtils2.parseColor(data.backgroundColor) {
                    ColorUtils2.getColor(ColorRes.backgroundDefault)
                }
            )
        }
    }
}
