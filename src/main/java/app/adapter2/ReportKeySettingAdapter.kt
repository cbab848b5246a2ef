package app.adapter2

import app.binding3.ImageTextBinding
import com.ch999.report.function.commonreport.model.data.ReportKeySettingData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import module.AdapterModule
import np.d_2
import res.DrawableRes
import res.LayoutIds

class ReportKeySettingAdapter(data: MutableList<ReportKeySettingData>) :
    d_2<ReportKeySettingData, BaseViewHolder>(LayoutIds.reportKeySettingItem, data),
    AdapterModule {
    override fun convert(holder: BaseViewHolder, item: ReportKeySettingData) {
        // This wraps the holder's already inflated view on each bind, so the layout must contain
        // the text and image ids.
        val binding = ImageTextBinding.bind( holder.itemView)
        binding.apply {
            text.text=item.title
            image.setImageResource(if (item.selected) DrawableRes.checked else DrawableRes.unchecked)
        }
    }
}
