/*
 * Shows one ReportData entry in a TwoImageTextBinding row: the base adapter's background is
 * applied first, then ReportItemBinder fills the rest.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding3.TwoImageTextBinding
import app.report.ReportItemBinder
import com.ch999.report.function.commonreport.model.data.ReportData
import res.IdRes

class ReportItemAdapter : ReportBaseAdapter<TwoImageTextBinding>() {
    init {
        // Taps on both images and the text reach the item-child click listener instead of a
        // whole-row click.
        addChildClickViewIds(IdRes.firstImage,IdRes.text,IdRes.secondImage)
    }

    override fun bindItem(binding: TwoImageTextBinding, item: ReportData) {
        super.bindReportItem(binding, item)
        ReportItemBinder.bind(binding,item)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): TwoImageTextBinding {
        return TwoImageTextBinding.inflate(inflater, parent, false)
    }
}
