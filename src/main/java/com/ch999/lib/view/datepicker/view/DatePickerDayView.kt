/*
 * Renders one day cell of the date picker as a FrameLayout that stacks a centered day number over
 * a one-line sublabel pinned to the bottom. The init block styles both TextViews and adds them,
 * then draws a sample day, but only in the layout editor. bind asks DayStateResolver for a pair of
 * codes: the first picks the text color and the corner background, and the second, when nonzero,
 * is loaded as the sublabel's string resource.
 */
package com.ch999.lib.view.datepicker.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.calendar.CalendarFactory
import app.dialog4.DayStateResolver
import ui.cache.ColorIntCache
import ui.cache.CornerDrawableCache
import ui.cache.StringResourceCache
import ui.daterange.ColorRes
import ui.daterange.DimenRes
import view.datepicker.adapter.DayItemView
import datepicker.DatePickerDayData
import datepicker.DatePickerOptions
import datepicker.DatePickerParams

class DatePickerDayView internal constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DayItemView {

    val tvDayLabel: TextView = TextView(context)

    val tvSubLabel: TextView = TextView(context)

    override val selfView: View = this

    init {
        // label
        tvDayLabel.apply {
            // getDimension already returns pixels, so the size is set in PX units; passing it as
            // SP would scale it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes.dayTextSize))
            gravity = Gravity.CENTER
        }
        // sublabel
        tvSubLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes.daySubTextSize))
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(ColorIntCache.getOrLoad(context, ColorRes.textSecondary))
        }

        addTextViews()
        showPreview()
    }

    override fun bind(params: DatePickerParams, item: DatePickerDayData) {
        // first is the day state, where 0 gets a color that depends on the range, 2 is highlighted
        // and anything else is secondary; second is a string resource id for the sublabel, with 0
        // meaning none.
        val dayState = DayStateResolver.resolveDayState(params, item.time)
        val state = dayState.first
        val subState = dayState.second
        val textColor = when {
            state == 0 -> {
                val constraints = params.constraints
                // For state 0, days outside the range are drawn disabled. An accepted day
                // equal to selectionStart is highlighted.
                if (constraints.isInRange(item.time)) {
                    val selection = constraints.dateSelectionStart
                    if (selection != null && item.time == selection) ColorRes.textHighlight else ColorRes.textPrimary
                } else {
                    ColorRes.textDisabled
                }
            }

            state == 2 -> {
                ColorRes.textHighlight
            }

            else -> {
                ColorRes.textSecondary
            }
        }
        tvDayLabel.text = item.day
        tvDayLabel.setTextColor(ColorIntCache.getOrLoad(context, textColor))

        // Visibility, text, color and background are all set on every bind, so a view reused for
        // another day keeps nothing from its last one.
        val subLabel = if (subState != 0) {
            tvSubLabel.visibility = VISIBLE
            StringResourceCache.getOrLoad(context, subState)
        } else {
            tvSubLabel.visibility = GONE
            ""
        }
        tvSubLabel.text = subLabel

        // A nonzero state is also the key for the cached corner drawable, and state 0 clears the
        // background.
        val bg = if (state != 0) {
            CornerDrawableCache.getOrLoad(context, state)
        } else null
        background = bg
    }

    private fun showPreview() {
        if (!isInEditMode) return
        // generateViewId returns a positive id, so this gives sample day text from 1 to 31; for
        // example, id 40 gives 40 % 31 + 1 = 10.
        val id = generateViewId() % 31 + 1
        val calendar = CalendarFactory.newCalendar()
        val params = DatePickerOptions.create()
        params.setSelectionStart(calendar.getTimeInMillis())
        params.setSelectionEnd(calendar.getTimeInMillis() + 86400000 - 1)
        bind(params, DatePickerDayData(calendar.getTimeInMillis(), id.toString()))
    }

    private fun addTextViews() {
        val dayLabelParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        dayLabelParams.gravity = Gravity.CENTER
        addView(tvDayLabel, dayLabelParams)

        val subLabelParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        subLabelParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        addView(tvSubLabel, subLabelParams)
    }

}
