/*
 * Binds one ReportData cell into a FrameTextBinding. The base adapter sets the background,
 * ReportItemBinder sets the text color, and the message shows "-" when blank. The bold or normal
 * weight comes from the constructor flag and is the same for every item.
 */
package app.adapter2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding3.FrameTextBinding
import app.report.ReportItemBinder
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportData
import res.IdRes

class ReportTitleAdapter(val bold:Boolean=false) :ReportBaseAdapter<FrameTextBinding>(){
    init {
        // Taps on the text reach setOnItemChildClickListener, which ReportRowAdapter uses to
        // forward cell clicks.
        addChildClickViewIds(IdRes.text)
    }
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        return FrameTextBinding.inflate(inflater,parent,false)
    }

    override fun bindItem(binding: FrameTextBinding, item: ReportData) {
        super.bindReportItem(binding, item)
        binding.text.apply {
            ReportItemBinder.applyTextColor(this,item)
            text=item.msg.orDefaultIfEmpty("-")
            typeface=Typeface.defaultFromStyle(if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
