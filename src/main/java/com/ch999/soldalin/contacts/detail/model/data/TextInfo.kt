/*
 * Bundles text with colour, bold, minimum width, background and click settings; every default is
 * null, zero or false, and only minWidth can change later.
 */
package com.ch999.soldalin.contacts.detail.model.data

import android.view.View

data class TextInfo(
    val text: CharSequence? = null,
    val colorResId: Int = 0,
    val bold: Boolean = false,
    var minWidth: Int = 0,
    val bgRes: Int = 0,
    val onClickListener: View.OnClickListener? = null
)
