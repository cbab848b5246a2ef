/*
 * Shows one month of the picker as a vertical LinearLayout, with a bold month label above a
 * DatePickerMonthRecyclerView grid of days that carries the month number as its watermark. bind
 * fills the label, creates the DayAdapter and GridLayoutManager the first time, and afterwards
 * only replaces the adapter's day list. Taps on days come back through onItemClick, which applies
 * an in-range selection through DayStateResolver and then asks the listener to dismiss. Subclasses
 * can replace the views, the adapter and the click handling through the open members.
 */
package com.ch999.lib.view.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.calendar.CalendarFactory
import app.dialog4.DayStateResolver
import app.dialog4.DismissListener
import app.util5.ColorUtils
import ui.daterange.ColorRes
import ui.daterange.DimenRes
import view.datepicker.adapter.DayAdapter
import view.datepicker.adapter.MonthItemView
import datepicker.DatePickerDayData
import datepicker.DatePickerMonthData
import datepicker.DatePickerOptions
import datepicker.DatePickerParams
import com.ch999.lib.view.textview.MediumBoldTextView

internal open class DatePickerMonthView  constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), MonthItemView {

    protected open var tvMonthLabel: TextView? = null
    override open val daysRecyclerView: DatePickerMonthRecyclerView? = DatePickerMonthRecyclerView(context)
    override var onSelectionChangedListener: DismissListener? = null
    override val selfView: View = this

    init {
        initViews()
        showPreview()
    }

    protected open fun initViews() {
        orientation = VERTICAL
        val textView = MediumBoldTextView(context)
        textView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            textView.context.resources.getDimensionPixelSize(DimenRes.monthLabelHeight)
        )
        textView.apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(ColorUtils.getColor(context, ColorRes.textPrimary))
        }
        addView(
            textView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                textView.context.resources.getDimensionPixelSize(DimenRes.monthLabelHeight)
            )
        )
        tvMonthLabel = textView
        addView(daysRecyclerView!!, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    protected open fun createDaysAdapter(params: DatePickerParams): DayAdapter {
        // The adapter reports clicks to this view's onItemClick, so a subclass that overrides it
        // changes tap handling for the whole grid.
        return DayAdapter(params, ::onItemClick)
    }

    override fun bind(params: DatePickerParams, item: DatePickerMonthData) {
        tvMonthLabel?.text = item.monthLabel
        // daysRecyclerView is nullable and open, so when it is null only the label is bound.
        val recyclerView = daysRecyclerView ?: return
        recyclerView.backgroundText = item.monthNumber.toString()
        // The adapter and the span count are created only on the first bind. Later binds keep the
        // first params object inside the adapter and the first month's calendarDaysInWeek as the
        // column count; only the day list changes.
        val daysAdapter = (recyclerView.adapter as? DayAdapter) ?: let {
            createDaysAdapter(params).also {
                recyclerView.adapter = it
                recyclerView.layoutManager = GridLayoutManager(context, item.calendarDaysInWeek)
            }
        }
        daysAdapter.setList(item.getDays(params))
    }

    private fun showPreview() {
        if (!isInEditMode) return
        val target = DatePickerOptions.create()
        val month = DatePickerMonthData.create(
            CalendarFactory.newCalendar(),
            target
        )
        bind(target, month)
    }

    protected open fun onItemClick(item: DatePickerDayData, params: DatePickerParams) {
        if (!item.hasTime) return
        val selected = params.constraints.isInRange(item.time)
        // Only days inside the range are applied, and only then is the listener asked to
        // dismiss.
        if (selected) {
            DayStateResolver.applyDaySelection(params, item)
            // The listener is optional, so with none set the selection is still applied but
            // nothing is dismissed.
            onSelectionChangedListener?.onDismissRequested()
        }
    }

}
