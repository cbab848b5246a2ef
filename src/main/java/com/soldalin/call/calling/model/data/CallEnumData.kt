/*
 * Holds two nullable lists of enum data, common and search, side by side.
 */
package com.soldalin.call.calling.model.data

data class CallEnumData (
    val commonEnumList: List<CallCommonEnumData>?,
    val searchEnumList: List<SearchEnum>?
)
