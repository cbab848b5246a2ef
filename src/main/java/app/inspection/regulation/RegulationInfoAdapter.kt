/*
 * Renders a regulation info row with a title and content text. The title's fixed-colour background
 * is built once per created view, and each bind only replaces the two texts. Views inflate without
 * being attached, so the list attaches them.
 */
package app.inspection.regulation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding3.RegulationInfoBinding
import app.multitype.TypedItemProvider
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationInfoData
import inspection.AppLogger

class RegulationInfoAdapter :
    TypedItemProvider<RegulationInfoBinding, LanbeDexRegulationInfoData>(
        LanbeDexRegulationInfoData::class.java
    ){
    override fun bindBinding(binding: RegulationInfoBinding, item: LanbeDexRegulationInfoData) {
        binding.tvTitle.text = item.title
        binding.tvContent.text = item.content
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RegulationInfoBinding {
        return RegulationInfoBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: RegulationInfoBinding) {
        super.onBindingCreated(binding)
        // The colours are constant, so the drawable is built here rather than on every bind. The
        // second and third colours are the same value.
        binding.tvTitle.background = AppLogger.createGradientStrokeDrawable(
            Color.parseColor("#E7EDFE"),
            Color.parseColor("#F7F8FA"),
            Color.parseColor("#F7F8FA")
        )
    }
}
