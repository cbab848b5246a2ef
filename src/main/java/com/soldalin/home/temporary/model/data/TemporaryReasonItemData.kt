/*
 * Holds one outing-reason option as a display label and value.
 */
package com.soldalin.home.temporary.model.data

data class TemporaryReasonItemData(
    val label: String,
    val value: String
)
