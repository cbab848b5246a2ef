/*
 * Lists ReportKeySettingData entries from the reportKeySettingItem layout, each with its title and
 * a checked or unchecked icon chosen by selected. Implementing DraggableModule opts the list into
 * the library's drag support.
 */
package app.adapter2

import app.binding3.ImageTextBinding
import com.ch999.report.function.commonreport.model.data.ReportKeySettingData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.BaseQuickAdapter
import res.DrawableRes
import res.LayoutIds

class ReportKeySettingAdapter(data: MutableList<ReportKeySettingData>) :
    BaseQuickAdapter<ReportKeySettingData, BaseViewHolder>(LayoutIds.reportKeySettingItem, data),
    DraggableModule {
    override fun convert(holder: BaseViewHolder, item: ReportKeySettingData) {
        // The binding is rebuilt from itemView on each convert call instead of being cached in the
        // holder.
        val binding = ImageTextBinding.bind( holder.itemView)
        binding.apply {
            text.text=item.title
            image.setImageResource(if (item.selected) DrawableRes.checked else DrawableRes.unchecked)
        }
    }
}
