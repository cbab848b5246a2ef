package ui.daterange

import android.app.Activity
import android.app.Dialog
import app.dialog4.ConfirmDialog
import app.dialog4.RangeSelectionListener
import datepicker.DatePickerOptions
import datepicker.DatePickerParams

/**
 * Builds date picker parameters and shows the range picker dialog.
 */
object DateRangePickerImpl {

    fun newParam(block: DatePickerParams.() -> Unit): DatePickerParams =
        DatePickerParams.build { it.block() }

    /** Options for picking a start and an end day. */
    fun newRangeParam(block: DatePickerOptions.() -> Unit): DatePickerOptions =
        DatePickerOptions.create {
            it.isRangeSelectable = true
            it.block()
        }

    /** Builds the picker dialog for the caller to show; [callback] receives the confirmed range. */
    fun showPicker(
        activity: Activity,
        options: DatePickerOptions,
        callback: RangeSelectionListener
    ): Dialog {
        options.callback = callback
        return ConfirmDialog(activity, options)
    }
}
