/*
 * MonthAdapter whose month rows are SearchDateMonthViews. params, the month list and the selection
 * listener go straight to MonthAdapter, so the list SearchDateController fills is passed as it is.
 */
package search.date.adapter

import android.view.ViewGroup
import app.dialog4.DismissListener
import com.ch999.lib.view.datepicker.search.SearchDateMonthView
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams
import view.datepicker.adapter.MonthAdapter
import view.datepicker.adapter.MonthItemView

class SearchDateMonthAdapter(
    params:DatePickerParams,
    data:List<DatePickerMonthData>,
    onSelectionChangedListener:DismissListener
) : MonthAdapter(params, data, onSelectionChangedListener){

    override fun createMonthView(parent: ViewGroup): MonthItemView {
        return SearchDateMonthView(parent.context)
    }
}
