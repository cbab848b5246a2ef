/*
 * Weekday header that keeps the base label styling and then applies medium bold and 14sp; calling
 * super first lets these settings override the base ones.
 */
package com.ch999.lib.view.datepicker.search

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.ch999.lib.view.datepicker.view.DatePickerDaysOfWeekView
import app.style.BoldTextUtil

/**
 * 星期几
 */
class SearchDateDaysOfWeekView(
    context: Context,
    attrs: AttributeSet?
) : DatePickerDaysOfWeekView(context, attrs) {

    override fun styleLabel(tvLabel: TextView) {
        super.styleLabel(tvLabel)
        BoldTextUtil.setTextViewMediumBold(tvLabel)
        tvLabel.textSize = 14f
    }
}
