/*
 * Renders a regulation group header row. Styling that does not depend on the item is applied once
 * when the view is created. Each bind only sets the title text.
 */
package app.inspection.regulation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding3.RegulationGroupBinding
import app.multitype.TypedItemProvider
import app.util5.dp
import app.util5.dpToPxFloat
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationGroupData
import widget.drawable.ShapeFactory

class RegulationGroupAdapter :
    TypedItemProvider<RegulationGroupBinding, LanbeDexRegulationGroupData>(
        LanbeDexRegulationGroupData::class.java
    ){
    override fun bindBinding(binding: RegulationGroupBinding, item: LanbeDexRegulationGroupData) {
        binding.tvTitle.text = item.title
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RegulationGroupBinding {
        return RegulationGroupBinding.inflate(inflater, parent, false)
    }

    override fun onBindingCreated(binding: RegulationGroupBinding) {
        super.onBindingCreated(binding)
        // The two flags fill the same positions that RegulationItemAdapter fills from isFirst and
        // isLast. Fixed at true and false here, they give the header the opening shape of a white
        // card with 12dp corners.
        binding.tvTitle.background = ShapeFactory.createSegmentDrawable(
            true, false, 12.dpToPxFloat, Color.WHITE
        )
    }
}
