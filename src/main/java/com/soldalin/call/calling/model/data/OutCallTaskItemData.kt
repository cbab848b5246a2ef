/*
 * Immutable record of one call task: counts and times stay strings, and each state pairs an Int
 * code with a name.
 */
package com.soldalin.call.calling.model.data

/**
 * Each property has a default, so a no-argument call yields null strings, false and zero codes.
 */
data class OutCallTaskItemData(
    val poolId: String? = null,
    val userMobile: String? = null,
    val mobileBelong: String? = null,
    val black: Boolean = false,
    val handleStatusName: String? = null,
    val handleStatus: Int = 0,
    val callCounts: String? = null,
    val connectCounts: String? = null,
    val businessName: String? = null,
    val grade: String? = null,
    val broadbandName: String? = null,
    val taskName: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val remark: String? = null,
    val lastCallTime: String? = null,
    val lastCallConnectStateName: String? = null,
    val lastCallConnectState: Int = 0
)
