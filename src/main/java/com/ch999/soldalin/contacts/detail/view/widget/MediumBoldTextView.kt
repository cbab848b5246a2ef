/*
 * Text view that applies the shared medium-bold styling to itself as soon as it is constructed.
 */
package com.ch999.soldalin.contacts.detail.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.style.BoldTextUtil

class MediumBoldTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        BoldTextUtil.applyTextViewMediumBold(this, true)
    }
}
