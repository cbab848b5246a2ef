/*
 * Groups optional day and year complaint entries under a title.
 */
package com.ch999.soldalin.contacts.common.model.data

data class ComplaintData(
    val title: String? = null,
    val tips: String? = null,
    val day: ComplaintBean? = null,
    val year: ComplaintBean? = null
) {
    /**
     * A title and tips alone do not make it non-empty.
     */
    fun isNotEmpty(): Boolean {
        return day != null || year != null
    }
}
