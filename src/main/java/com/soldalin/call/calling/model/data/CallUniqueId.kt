/*
 * Wraps one nullable request unique id string in a value-equal data class.
 */
package com.soldalin.call.calling.model.data

data class CallUniqueId(
    val requestUniqueId : String?
)
