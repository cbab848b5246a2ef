/*
 * Default implementation of DatePickerOptions: no ranges, no range selection and no callback, with
 * firstDayOfWeek set to 1.
 */
package datepicker

import app.dialog4.RangeSelectionListener

class DatePickerOptionsImpl : DatePickerParamsImpl(), DatePickerOptions {

    override var firstDayOfWeek: Int? = 1

    override var ranges: List<DatePickerRangeData>? = null

    override var isLimitedByEnd: Boolean = false

    override var isRangeSelectable: Boolean = false

    override var callback: RangeSelectionListener? = null

}
