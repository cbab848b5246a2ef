/*
 * Builds the row of weekday headings above the day grid, one equal-width TextView per day,
 * starting from the calendar's first day of week. populateDays maps each column to a DAY_OF_WEEK
 * value through wrapDayOfWeek and asks the calendar for its localized name, and subclasses can
 * restyle every heading through styleLabel.
 */
package com.ch999.lib.view.datepicker.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.calendar.CalendarFactory
import app.util5.ColorUtils
import ui.daterange.ColorRes
import java.util.Calendar

/**
 * description:顶部日期显示
 */
open class DatePickerDaysOfWeekView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        populateDays()
    }

    private fun addDayLabel(label: String) {
        val tvLabel = TextView(context).also {
            styleLabel(it)
            it.text = label
        }
        // Zero width with weight 1 splits the row evenly among all labels.
        addView(tvLabel, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    protected open fun styleLabel(tvLabel: TextView) {
        tvLabel.apply {
            gravity = Gravity.CENTER
            textSize = 12f
            setTextColor(ColorUtils.getColor(context, ColorRes.textPrimary))
        }
    }

    private fun populateDays() {
        val calendar = CalendarFactory.newCalendar()
        val numOfDaysInWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK)

        val firstCalendarDayOfWeek = calendar.getFirstDayOfWeek()
        // NARROW_FORMAT needs API 26, so older devices fall back to the short form.
        val dayLabelFormatStyle =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Calendar.NARROW_FORMAT else Calendar.SHORT

        // Populate the TextViews
        for (i in 0 until numOfDaysInWeek) {
            calendar.set(Calendar.DAY_OF_WEEK, wrapDayOfWeek(i, firstCalendarDayOfWeek, numOfDaysInWeek))
            val dayLabel = calendar.getDisplayName(
                Calendar.DAY_OF_WEEK,
                dayLabelFormatStyle,
                CalendarFactory.getLocale()
            )
            // A missing name still adds an empty label, which keeps the column count unchanged.
            addDayLabel(dayLabel ?: "")
        }
    }

    /**
     * With Monday first (2) and 7 days, position 6 gives 8, which is past the end and wraps to 1,
     * Sunday.
     */
    private fun wrapDayOfWeek(position: Int, firstDayOfWeek: Int, daysInWeek: Int): Int {
        val dayOfWeek = position + firstDayOfWeek
        return if (dayOfWeek > daysInWeek) {
            dayOfWeek - daysInWeek
        } else {
            dayOfWeek
        }
    }

}
