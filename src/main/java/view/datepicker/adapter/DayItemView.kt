/*
 * A day cell: selfView is placed in the list, and bind fills it.
 */
package view.datepicker.adapter

import android.view.View
import datepicker.DatePickerDayData
import datepicker.DatePickerParams

interface DayItemView {
    val selfView: View
    fun bind(params: DatePickerParams, item: DatePickerDayData)
}
