/*
 * Item provider that renders special-label data as a single text line through view binding: the
 * label, passed through orDefaultIfEmpty with "--" and followed by a full-width colon, becomes the
 * title, and the value, passed through orDefaultIfEmpty with "--", follows it.
 */
package app.call.list

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.FrameTextBinding
import app.calling.ui.SpanTextHelper
import app.multitype.ViewBindingAdapter
import app.util6.orDefaultIfEmpty
import com.soldalin.call.calling.model.data.CallTaskSpecialLabelData

internal class SpecialLabelItemProvider : ViewBindingAdapter<FrameTextBinding, CallTaskSpecialLabelData>() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): FrameTextBinding {
        // Inflated with attachToParent false so the list, not the inflater, adds the row.
        return FrameTextBinding.inflate(inflater, parent, false)
    }

    public override fun bindItem(binding: FrameTextBinding, item: CallTaskSpecialLabelData) {
        val spanTextHelper = SpanTextHelper
        val tvLabel = binding.frameText
        spanTextHelper.appendTitleSpan(
            tvLabel,
            item.label.orDefaultIfEmpty("--") + "：",
            item.value.orDefaultIfEmpty("--")
        )
    }
}
