/*
 * Holds the usage amounts of one recognition call and turns them into a billing submission map.
 * Characters take precedence over duration: toSubmitData and toString both check characters first
 * and fall back to duration only when characters is absent, or for submission not positive. The
 * fields are mutable so that reset can clear both.
 */
package com.ch999.sales.ai.qa.view.helper.ali.common.model.data

import com.ch999.sales.ai.common.model.data.CommonAISalesAssistantDetailData

class AliAsrResultUsageData(
    var characters: Int?,
    var duration: Int?,
) {
    companion object {
        /**
         * Call type codes sent as aiSaleCallType, chosen by isPracticeQa.
         */
        private const val TYPE_QA: Int = 1
        private const val TYPE_PRACTICE: Int = 2

        private const val BILL_TYPE_TOKEN: Int = 1
        private const val BILL_TYPE_CHARACTERS: Int = 2
        private const val BILL_TYPE_SECONDS: Int = 3

        private const val CALL_SUB_TYPE_QA: Int = 2
        private const val CALL_SUB_TYPE_PRACTICE: Int = 3
    }

    fun reset() {
        characters = null
        duration = null
    }

    fun toSubmitData(
        isPracticeQa: Boolean,
        detailData: CommonAISalesAssistantDetailData?,
    ): Any? {
        // Example: characters=0 and duration=12 fails takeIf here, so the duration branch returns
        // count 12 with billType 3.
        characters?.takeIf { it > 0 }?.let {
            return mapOf(
                "count" to it,
                "aiSaleCallType" to if (isPracticeQa) TYPE_PRACTICE else TYPE_QA,
                "billType" to BILL_TYPE_CHARACTERS,
                "businessId" to detailData?.id?.toLongOrNull(),
                "callSubType" to if (isPracticeQa) CALL_SUB_TYPE_PRACTICE else CALL_SUB_TYPE_QA,
            )
        } ?: duration?.takeIf { it > 0 }?.let {
            return mapOf(
                "count" to it,
                "aiSaleCallType" to if (isPracticeQa) TYPE_PRACTICE else TYPE_QA,
                "billType" to BILL_TYPE_SECONDS,
                "businessId" to detailData?.id?.toLongOrNull(),
                "callSubType" to if (isPracticeQa) CALL_SUB_TYPE_PRACTICE else CALL_SUB_TYPE_QA,
            )
        }

        // Reached when neither amount is positive, so nothing is submitted.
        return null
    }

    override fun toString(): String {
        // Unlike toSubmitData, a zero characters value still wins here.
        this.characters?.let {
            return "characters=${it}"
        } ?: this.duration?.let {
            return "duration=${it}"
        } ?: return "empty"
    }
}
