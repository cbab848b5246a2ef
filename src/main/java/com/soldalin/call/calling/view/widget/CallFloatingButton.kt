/*
 * Compound LinearLayout that inflates its layout into itself and keeps the inner content_text
 * TextView, so callers change the shown text only through setContent.
 */
package com.soldalin.call.calling.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import callres.LayoutIds
import callres.ViewIds

class CallFloatingButton(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val contentView: TextView

    init {
        LayoutInflater.from(context).inflate(LayoutIds.call_floating_button, this, true)
        contentView = findViewById(ViewIds.content_text)
    }

    fun setContent(content: String) {
        contentView.text = content
    }
}
