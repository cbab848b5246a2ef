/*
 * Adds range-picker settings to DatePickerParams, with a factory that builds the default
 * implementation.
 */
package datepicker

import app.dialog4.RangeSelectionListener

interface DatePickerOptions : DatePickerParams {

    var ranges: List<DatePickerRangeData>?

    var isRangeSelectable: Boolean

    var callback: RangeSelectionListener?

    companion object {
        fun create(block: ((DatePickerOptions) -> Unit)? = null): DatePickerOptions {
            val datePickerOptions = DatePickerOptionsImpl()
            // A null block returns the defaults unchanged.
            block?.invoke(datePickerOptions)
            return datePickerOptions
        }
    }
}
