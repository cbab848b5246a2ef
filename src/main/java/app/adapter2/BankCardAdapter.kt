/*
 * Binds one ReportFoundData record into a FrameLabelsBinding card that shows bank user, account
 * type, bank name and bank number, each showing "-" when blank. The item's selected flag drives
 * every visual choice. When selected, the rounded section gets a primary stroke and a primaryBg
 * fill, and all seven labels use primary text through applyTextColor. When not selected, the
 * section is white and the labels use textSecondary.
 */
package app.adapter2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.binding3.FrameLabelsBinding
import app.multitype.ViewBindingAdapter
import app.ui2.ColorUtils2
import app.android.util.DensityUtils
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportFoundData
import res.ColorRes

class BankCardAdapter : ViewBindingAdapter<FrameLabelsBinding, ReportFoundData>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameLabelsBinding {
        return FrameLabelsBinding.inflate(inflater,parent,false)
    }

    override fun bindItem(binding: FrameLabelsBinding, item: ReportFoundData) {
        // A new GradientDrawable is built on every bind, so a recycled view never keeps the
        // previous item's styling; the corners are 12dp and the stroke is 0.5dp.
        binding.section.background=GradientDrawable().apply {
            cornerRadius=DensityUtils.dpToPxFloat(12)
            setStroke( DensityUtils.dpToPx(0.5),ColorUtils2.getColor( if (item.selected) ColorRes.primary else ColorRes.white))
            setColor(ColorUtils2.getColor( if (item.selected) ColorRes.primaryBg else ColorRes.white ))
        }
        binding.priceLabel.apply {
            // bankUser can be null, so it becomes an empty string before the "-" fallback; null
            // and empty both show "-".
            text= (item.bankUser ?: "").orDefaultIfEmpty("-")
            applyTextColor(this,item.selected)
        }
        // label6, label4 and label2 get only the selection color here and keep whatever text they
        // already hold.
        binding.label6.apply {
            applyTextColor(this,item.selected)
        }
        binding.label5.apply {
            text=item.accountTypeName.orDefaultIfEmpty("-")
            applyTextColor(this,item.selected)
        }
        binding.label4.apply {
            applyTextColor(this,item.selected)
        }
        binding.label3.apply {
            text=item.bankName.orDefaultIfEmpty("-")
            applyTextColor(this,item.selected)
        }
        binding.label2.apply {
            applyTextColor(this,item.selected)
        }
        binding.label1.apply {
            text=item.bankNum.orDefaultIfEmpty("-")
            applyTextColor(this,item.selected)
        }
    }
    private fun applyTextColor(view: TextView, selected: Boolean) {
        view.setTextColor(ColorUtils2.getColor(if (selected) ColorRes.primary else ColorRes.textSecondary))
    }
}
