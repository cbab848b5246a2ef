/*
 * Binds a mutable list of enum choices to the enumChoice layout, drawing each row as one label
 * whose colours follow its selection state.
 */
package app.call.list

import call.res.ColorRes
import call.res.LayoutIds
import call.res.ViewIds
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.call.calling.model.data.CallEnumChoiceData
import com.chad.library.adapter.base.BaseQuickAdapter

class EnumChoiceAdapter(
    data: MutableList<CallEnumChoiceData>
) : BaseQuickAdapter<CallEnumChoiceData, BaseViewHolder>(
    LayoutIds.enumChoice,
    data
) {

    /**
     * Selected rows get onPrimary text on primary, and others get onSurface text on surfaceMuted;
     * a change to item.selected shows only after the row is bound again.
     */
    override fun convert(holder: BaseViewHolder, item: CallEnumChoiceData) {
        holder.setText(ViewIds.label, item.label)
            .setTextColorRes(
                ViewIds.label,
                if (item.selected) ColorRes.onPrimary else ColorRes.onSurface
            )
            .setBackgroundColor(
                ViewIds.label,
                ColorUtils.getColor(if (item.selected) ColorRes.primary else ColorRes.surfaceMuted)
            )
    }
}
