/*
 * Wraps one integer online status as a data class with value equality.
 */
package com.soldalin.call.calling.model.data

data class CallOnLineStatusData (
    val onlineStatus: Int
)
