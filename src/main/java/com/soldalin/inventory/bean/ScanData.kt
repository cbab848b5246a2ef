/*
 * Scan entry with a count, a check flag that starts false, and an optional styled name.
 */
package com.soldalin.inventory.bean

import android.text.SpannableString

data class ScanData(
    var id: String?,
    var number: Int,
    var name: String?,
    var isCheck: Boolean = false,
    var nameSpan: SpannableString? = null,
)
