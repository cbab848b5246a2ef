/*
 * Supplies a page title and writes it into a TextView; bindTitle first makes the view medium bold,
 * and null views are skipped.
 */
package com.ch999.imoa.chat.common.view.helper

import android.widget.TextView
import app.style.BoldTextUtil

interface PageTitleProvider {
    val pageTitle: CharSequence

    fun applyTitle(view: TextView?) {
        view?.text = pageTitle
    }

    fun bindTitle(view: TextView?) {
        view?.apply {
            BoldTextUtil.setTextViewMediumBold(this)
        }
        applyTitle(view)
    }
}
