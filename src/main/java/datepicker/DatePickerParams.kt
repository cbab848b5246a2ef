package datepicker

import app.calendar.getMonthNumber
import app.calendar.getYear
import app.dialog4.TimeCallback
import app.dialog6.DialogConfig
import app.res3.Toaster
import com.ch999.lib.common.provider.JiujiContextProvider
import java.util.Calendar
import ui.daterange.TextRes

interface DatePickerParams : DialogConfig, ConstraintsEditor {

    /**
     * Whether the week starts on Sunday.
     */
    val isSundayFirst: Boolean

    /**
     * Calendar day constant, such as Calendar.SUNDAY. A null value means not Sunday-first.
     */
    val firstDayOfWeek: Int?

    /**
     * When true, days after the constraints' end date are left out of the month grid.
     */
    val isLimitedByEnd: Boolean

    val style: TimeCallback?

    var dayEnableValidator: ((DatePickerDayData) -> Boolean)?

    var monthLabelFormatter: ((Calendar) -> CharSequence)?

    var displayConfig: Toaster?

    val title: CharSequence?

    companion object {

        // Formats through the app context's monthYear string with the year and month number. It is
        // used when params.monthLabelFormatter is null.
        val defaultMonthLabelFormatter: (Calendar) -> String = { calendar ->
            JiujiContextProvider.getContext().getString(
                TextRes.monthYear,
                calendar.getYear(),
                calendar.getMonthNumber()
            )
        }

        object Helpers {
            fun isSundayFirst(params: DatePickerParams): Boolean {
                // True only when firstDayOfWeek equals Calendar.SUNDAY.
                return (params.firstDayOfWeek == Calendar.SUNDAY)
            }
        }

        /**
         * Creates a [DatePickerParamsImpl] and applies [block] to it.
         */
        fun build(block: ((DatePickerParams) -> Unit)?): DatePickerParams {
            // A null block returns the defaults unchanged.
            return DatePickerParamsImpl().apply { block?.invoke(this) }
        }
    }
}
