/*
 * Renders one regulation entry as a segment of a white card, shaped by the item's first and last
 * flags. Content-only entries show their content in the title view and hide the content view.
 * Other entries show the title, plus content when there is any.
 */
package app.inspection.regulation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding3.RegulationItemBinding
import app.multitype.TypedItemProvider
import app.util5.dp
import app.util5.dpToPxFloat
import app.util5.setTextOrHide
import com.ch999.soldalin.order.inspection.regulation.model.data.LanbeDexRegulationItemData
import widget.drawable.ShapeFactory

class RegulationItemAdapter : TypedItemProvider<RegulationItemBinding, LanbeDexRegulationItemData>(
    LanbeDexRegulationItemData::class.java
){
    override fun bindBinding(binding: RegulationItemBinding, item: LanbeDexRegulationItemData) {
        // This is rebuilt on every bind because recycled views move between positions. For
        // example, a middle entry has both flags false, so it must not keep the shape of a first
        // or last row.
        binding.root.background = ShapeFactory.createSegmentDrawable(
            item.isFirst, item.isLast, 12.dpToPxFloat, Color.WHITE
        )

        // Visibility is set on both branches because a recycled view may still carry GONE from a
        // content-only row.
        if (item.isContentOnly()) {
            binding.tvTitle.text = item.content
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvTitle.text = item.title
            binding.tvContent.setTextOrHide(item.content)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RegulationItemBinding {
        return RegulationItemBinding.inflate(inflater, parent, false)
    }
}
