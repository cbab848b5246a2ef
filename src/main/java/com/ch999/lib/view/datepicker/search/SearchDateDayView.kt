/*
 * Day cell for the search date picker, holding a 28dp day number with a caption below it. bind
 * shows the start label only on the constraints' start date and draws a filled accent pill behind
 * the end date. It then picks the text colour: the disabled colour for disabled or out-of-range
 * days first, then white for the end date, otherwise the normal colour. Colours come through
 * ColorIntCache.
 */
package com.ch999.lib.view.datepicker.search

import view.datepicker.adapter.DayItemView
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import ui.cache.ColorIntCache
import datepicker.DatePickerDayData
import datepicker.DatePickerParams
import ui.daterange.ColorRes
import ui.daterange.TextRes
import app.style.BoldTextUtil
import app.util5.dpToPxFloat
import app.util5.dpToPx

class SearchDateDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DayItemView {

    override val selfView: View = this

    private val tvDay = AppCompatTextView(context).apply {
        this.textSize = 14f
        BoldTextUtil.setTextViewMediumBold(this)
        gravity = Gravity.CENTER
    }
    private val tvInfo = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
    }

    init {
        addViews()
    }

    override fun bind(params: DatePickerParams, item: DatePickerDayData) {
        tvDay.text = item.day

        val time = item.time
        val startTime = params.constraints.dateStart
        // Exact equality, so only the cell whose time equals dateStart shows the caption. The
        // visibility is reset on every bind, so a reused cell loses a stale label.
        tvInfo.isVisible = (time == startTime)
        if (tvInfo.isVisible) {
            tvInfo.setTextColor(ColorIntCache.getOrLoad(context, ColorRes.accent))
            tvInfo.textSize = 12f
            tvInfo.text = context.getString(TextRes.startLabel)
        }

        val endTime = params.constraints.dateEnd
        val isEndTime = (endTime == time)

        val background = when {
            isEndTime -> {
                // A 28dp corner radius on the 28dp day view makes a circle.
                GradientDrawable().apply {
                    cornerRadius = 28.dpToPxFloat()
                    setColor(ColorIntCache.getOrLoad(context, ColorRes.accent))
                }
            }

            else -> null
        }
        // A null background clears the pill when a cell that showed the end date is bound to
        // another day.
        tvDay.background = background

        val textColor = when {
            // Disabled days, and days outside the constraints' range, use the disabled colour.
            // This takes precedence over the white used for the end day.
            !item.isEnabled || !params.constraints.isInRange(item.time) -> ColorIntCache.getOrLoad(
                context,
                ColorRes.disabledText
            )

            isEndTime -> Color.WHITE
            else -> ColorIntCache.getOrLoad(context, ColorRes.normalText)
        }
        tvDay.setTextColor(textColor)
    }

    private fun addViews() {
        addView(
            tvDay,
            LayoutParams(
                dpToPx(28),
                dpToPx(28)
            ).apply { gravity = Gravity.CENTER_HORIZONTAL })
        // The caption fills the width and sits at the bottom of the frame, under the top-centred
        // day number.
        addView(tvInfo, LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.BOTTOM })
    }
}
