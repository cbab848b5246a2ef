/*
 * Plain class, so no data-class equals or copy; identity fields are assigned after construction.
 */
package com.sytenix.ticloudrtc.bean

class HttpLogParam(
    val requestUniqueId: String? = null
) {

    var enterpriseId: String = ""

    var userId: String = ""

    val rtcType: String = "1"

    val origin: Int = 2

    /**
     * Starts empty until entries are assigned.
     */
    var logs: List<LogEntry> = emptyList()
}
