/*
 * Base for report adapters bound to ReportData: bindReportItem applies ReportItemBinder's
 * background to the root view, and subclasses call it before their own binding.
 */
package app.adapter2

import app.multitype.ViewBindingAdapter
import app.report.ReportItemBinder
import androidx.viewbinding.ViewBinding
import com.ch999.report.function.commonreport.model.data.ReportData

abstract  class ReportBaseAdapter<VB : ViewBinding> : ViewBindingAdapter<VB, ReportData>(){
     open fun bindReportItem(binding: VB, item: ReportData) {
        ReportItemBinder.applyBackground(binding.root,item)
    }
}
