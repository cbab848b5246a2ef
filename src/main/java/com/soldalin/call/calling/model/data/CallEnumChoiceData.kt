/*
 * Holds one labelled choice value whose selected flag can be toggled in place.
 */
package com.soldalin.call.calling.model.data

data class CallEnumChoiceData(
    val label: String,
    var selected: Boolean,
    val value: String
)
