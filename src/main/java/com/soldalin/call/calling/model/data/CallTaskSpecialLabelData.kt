/*
 * Holds one label and value pair of text, either of which may be null.
 */
package com.soldalin.call.calling.model.data

data class CallTaskSpecialLabelData(
    val label: String?,
    val value: String?,
)
