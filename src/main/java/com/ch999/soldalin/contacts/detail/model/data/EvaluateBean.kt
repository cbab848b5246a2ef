/*
 * Groups an evaluation section: complaint and lowerEva items plus threeMonthEva monthly entries.
 */
package com.ch999.soldalin.contacts.detail.model.data

data class EvaluateBean(
    val title: String? = null,
    val complaint: EvaluateItemBean? = null,
    val lowerEva: EvaluateItemBean? = null,
    val threeMonthEva: List<EvaluateMonthBean>? = null
)
