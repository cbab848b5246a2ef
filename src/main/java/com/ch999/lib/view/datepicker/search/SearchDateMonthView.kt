/*
 * Month section for the search picker. It inflates its own layout with a month label, a day grid
 * and a dashed divider. The label shows the month number, and the grid uses a SearchDateDayAdapter
 * whose clicks route through onItemClick, which drops disabled days before the base handling. The
 * base constructor calls initViews, so the view lookups happen there as well as in the property
 * initialisers.
 */
package com.ch999.lib.view.datepicker.search

import view.datepicker.adapter.DayAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import datepicker.DatePickerDayData
import datepicker.DatePickerMonthData
import datepicker.DatePickerParams
import com.ch999.lib.view.datepicker.view.DatePickerMonthRecyclerView
import com.ch999.lib.view.datepicker.view.DatePickerMonthView
import widget.drawable.StrokePaintDrawable
import app.dialog4.DismissListener
import res.LayoutRes
import ui.daterange.ResIds
import search.date.adapter.SearchDateDayAdapter
import app.util5.dpToPxFloat

internal class SearchDateMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DatePickerMonthView(context, attrs) {

    // initViews runs in the base constructor, before these initializers: they look the views up
    // again, so the views it found are kept.
    override var tvMonthLabel: TextView? = findViewById(ResIds.monthLabel)
    override var daysRecyclerView: DatePickerMonthRecyclerView? = findViewById(ResIds.daysRecycler)
    override var onSelectionChangedListener: DismissListener? = null
    override val selfView: View = this
    /**
     * Passing ::onItemClick makes every adapter click go through the disabled-day filter below.
     */
    override fun createDaysAdapter(params: DatePickerParams): DayAdapter {
        return SearchDateDayAdapter(params, ::onItemClick)
    }

    override fun onItemClick(item: DatePickerDayData, params: DatePickerParams) {
        // 如果 不是禁用，即可选，才触发点击事件
        if (!item.isEnabled) return
        super.onItemClick(item, params)
    }

    override fun initViews() {
        // Stacks the inflated label, grid and divider vertically inside this view.
        this.orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutRes.searchDateMonth, this, true)

        tvMonthLabel = findViewById(ResIds.monthLabel)
        daysRecyclerView = findViewById(ResIds.daysRecycler)
        findViewById<View>(ResIds.dashedLine)?.apply {
            // 虚线
            background = object : StrokePaintDrawable() {
                init {
                    getStrokePaint().apply {
                        strokeWidth = 1.dpToPxFloat()
                        color = Color.parseColor("#EBEBEB")
                        pathEffect = DashPathEffect(floatArrayOf(3.dpToPxFloat(), 3.dpToPxFloat()), 0f)
                    }
                }

                // Width and height come from the host view at draw time, not from the drawable
                // bounds, so the line follows relayouts.
                override fun draw(canvas: Canvas) {
                    // Horizontal line through the vertical center of the view
                    val centerY = this@apply.height / 2f
                    canvas.drawLine(0f, centerY, this@apply.width.toFloat(), centerY, getMainPaint())
                }
            }
        }
    }

    override fun bind(params: DatePickerParams, item: DatePickerMonthData) {
        super.bind(params, item) // Ensure DatePickerMonthView's bind is called
        // Only the month number is shown; the year is not part of the label.
        tvMonthLabel?.text = item.monthNumber.toString()

        // Set after super.bind, so it replaces any background text that the base bind applies.
        daysRecyclerView?.backgroundText = null
    }
}
