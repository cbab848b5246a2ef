/*
 * A month row: its View, an optional day RecyclerView that receives MonthAdapter's shared pool,
 * and a listener assigned before each bind.
 */
package view.datepicker.adapter

import android.view.View
import app.dialog4.DismissListener
import com.ch999.lib.view.datepicker.view.DatePickerMonthRecyclerView
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams

interface MonthItemView {
    val selfView: View

    val daysRecyclerView: DatePickerMonthRecyclerView?

    var onSelectionChangedListener: DismissListener?

    fun bind(params: DatePickerParams, item: DatePickerMonthData)
}
