/*
 * Holds one visit clue as a data class in which every property has a default, so it can be built
 * with no arguments: text fields become null, counts 0 and flags false.
 */
package com.ch999.lib.visit.model

/**
 * Only isSelect can change, and since it is a constructor property, changing it alters equals and
 * hashCode.
 */
data class VisitClueBean(
    val id: String? = null,
    val userId: String? = null,
    val orderId: String? = null,
    val sourceId: String? = null,
    val sourceName: String? = null,
    val changeOrderId: String? = null,
    val changeTime: String? = null,
    val intentLevel: String? = null,
    val intentLevelStr: String? = null,
    val invalidReason: String? = null,
    val mobilePhone: String? = null,
    val phoneAttribution: String? = null,
    val sendTime: String? = null,
    val status: Int = 0,
    val statusStr: String? = null,
    val taskName: String? = null,
    val taskType: Int = 0,
    val taskTypeStr: String? = null,
    val validTimeStr: String? = null,
    val visitTime: String? = null,
    val visitTimeLeft: Int = 0,
    val visitTimeLeftStr: String? = null,
    val canWeChatVisit: Boolean = false,
    val nonSelf: Boolean = false,
    var isSelect: Boolean = false,
)
