/*
 * Adapter for a grid of days. Each cell is a DatePickerDayView with a height taken from a
 * dimension resource, bound with the shared params and wired to call onItemClick with its item.
 */
package view.datepicker.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.ch999.lib.view.datepicker.view.DatePickerDayView
import datepicker.DatePickerDayData
import datepicker.DatePickerParams
import ui.daterange.DimenRes

open class DayAdapter(
    val params: DatePickerParams,
    val onItemClick: (DatePickerDayData, DatePickerParams) -> Unit
) : BaseItemAdapter<DatePickerDayData>() {

    override fun createSelfView(parent: ViewGroup): View {
        return createDayView(parent).selfView
    }

    open fun createDayView(parent: ViewGroup): DayItemView {
        val context = parent.context
        val view = DatePickerDayView(context)
        val h = view.context.resources.getDimensionPixelSize(DimenRes.dayViewHeight)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            h   // 这里用绝对高度或 MATCH_PARENT，具体看你宫格的设计
        )
        // 4dp of bottom padding converted to pixels and truncated; at density 2.0 this is 8px.
        view.setPaddingRelative(
            0, 0, 0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                view.context.resources.displayMetrics
            ).toInt()
        )

        return view
    }

    override fun bindItemView(holder: PickerViewHolder, item: DatePickerDayData) {
        val itemView = holder.itemView
        // Binding is skipped if a subclass's createDayView returns a DayItemView whose selfView is
        // not a DayItemView itself.
        if (itemView is DayItemView) {
            itemView.bind(params, item)
        }
        // Set again on each bind so a recycled cell reports its current item.
        holder.itemView.setOnClickListener {
            onItemClick(item, params)
        }
    }
}
