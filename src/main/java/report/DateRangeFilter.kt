/*
 * Drives the date-range query bar of a report screen. bind() must run first: it fills the lateinit
 * startDate, endDate and screenData, shows the bar, and wires the title to the calendar and the
 * button to the query callback. Picking a range in the calendar rewrites both dates and the label
 * through setRange. fillRequest then puts the pair into the request map, but only after bind has
 * run. The picker dialog is built lazily, once, on the first calendar tap.
 */
package report

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding3.DrawerMainBinding
import databinding.ReportQueryBinding
import app.calendar.setEndOfDay
import app.calendar.setStartOfDay
import app.util5.DialogUtils
import com.ch999.report.function.commonreport.model.data.ScreenData
import datepicker.DatePickerRangeData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.daterange.DateRangePickerImpl

class DateRangeFilter(
    private val activity: AppCompatActivity,
    private val activityBinding: DrawerMainBinding,
    private val queryCallback: () -> Unit,
) {
    /**
     * Guards fillRequest, because reading screenData or the dates before bind would throw on the
     * unset lateinit fields.
     */
    private var bound: Boolean = false
    private val queryBinding: ReportQueryBinding
        get() = activityBinding.layoutDateQuery

    private lateinit var startDate: String
    private lateinit var endDate: String
    private lateinit var screenData: ScreenData

    fun bind(data: ScreenData) {
        bound = true
        screenData = data
        with(activityBinding) { llQuery.visibility = View.VISIBLE }
        with(queryBinding) {
            root.visibility = View.VISIBLE
            subtitle.text = data.title ?: ""
            // A missing first or second default falls back to today's date in yyyy-MM-dd form.
            val s1 = data.defaultValue?.getOrNull(0) ?: defaultDateProvider
            val s2 = data.defaultValue?.getOrNull(1) ?: defaultDateProvider
            setRange(s1, s2)
            title.setOnClickListener { onOpenCalendar(it) }
            button.setOnClickListener { onQueryClick(it) }
        }
    }

    /**
     * Single place that keeps the stored dates and the visible "start ~ end" label in step.
     */
    private fun setRange(start: String, end: String) {
        startDate = start
        endDate = end
        queryBinding.title.text = start + " ~ " + end
    }

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    /**
     * Lazy, so "today" is the date of first use, not of construction.
     */
    private val defaultDateProvider: String by lazy { dateFormat.format(Date()) }
    private val pattern = "yyyy-MM-dd"
    /**
     * Built once, so the picker's initial selection comes from the dates in effect at the first
     * tap.
     */
    private val dialogProvider: Dialog by lazy { createDialog() }

    fun fillRequest(requestMap: HashMap<String, Any>) {
        if (bound) {
            val key = screenData.key
            val ss = arrayOf(startDate, endDate)
            // The value is a two-element String array, start then end.
            requestMap[key] = ss
        }
    }

    private fun createDialog(): Dialog {
        val picker = DateRangePickerImpl
        return picker.showPicker(activity, picker.newRangeParam {
            // set from date time
            val fromCalendar = Calendar.getInstance()
            // The ?: Date() falls back to the current time if parse yields null.
            fromCalendar.time = dateFormat.parse(startDate) ?: Date()
            fromCalendar.setStartOfDay()
            setSelectionStart(fromCalendar.timeInMillis)

            // set pick range end
            val maxDate = Calendar.getInstance()
            maxDate.time = dateFormat.parse(endDate) ?: Date()
            maxDate.setEndOfDay()
            setSelectionEnd(maxDate.timeInMillis)

            // set pick range max date
            val endCalendar = Calendar.getInstance()
            endCalendar.setEndOfDay()
            // Caps selectable dates at the end of today.
            setEnd(endCalendar.timeInMillis)
        }) { onDateSelected(it) }
    }

    private fun onDateSelected(data: DatePickerRangeData) {
        // Uses the same yyyy-MM-dd pattern as dateFormat, so picked dates match the defaults'
        // format.
        val formatRange: Pair<String, String> = data.formatRangeWithPattern(pattern)
        setRange(formatRange.first, formatRange.second)
    }

    private fun onOpenCalendar(view: View) {
        DialogUtils.show(dialogProvider)
    }

    private fun onQueryClick(view: View) {
        queryCallback()
    }
}
