/*
 * Keeps DayAdapter's behaviour but builds each day cell as a SearchDateDayView that fills the
 * parent width. Each cell is 56dp tall through DensityUtils.dp2px and has 8dp of top padding.
 * params and onItemClick go to DayAdapter unchanged.
 */
package search.date.adapter

import android.view.ViewGroup
import app.android.util.DensityUtils
import com.ch999.lib.view.datepicker.search.SearchDateDayView
import datepicker.DatePickerDayData
import datepicker.DatePickerParams
import view.datepicker.adapter.DayAdapter
import view.datepicker.adapter.DayItemView

class SearchDateDayAdapter(
    params:DatePickerParams,
    onItemClick: (DatePickerDayData, DatePickerParams) -> Unit
) : DayAdapter(params, onItemClick) {
    override fun createDayView(parent: ViewGroup): DayItemView {
        return SearchDateDayView(parent.context).apply {
            // 基础属性
            setPadding(0, DensityUtils.dp2px(8), 0, 0)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(56)
            )
        }
    }
}
