/*
 * Holds one exposure record for caching. Construction joins the identity fields into a merge key
 * per user and date and an exposure key per exposure, content and extra id. onExposureStart and
 * onExposureStop time one showing, += adds another record's time and count, and toReportData turns
 * the totals into a JSON entry.
 */
package com.ch999.lib.statistics.model.data

import org.json.JSONObject
import kotlin.math.roundToInt

open class ExposureStatisticsCacheData(
    var uniqueMergeIdHash: Int,
    var uniqueExposureIdHash: Int,
    val userId: String,
    val date: Long,
    val pageFrom: String,
    val exposureId: String,
    val contentId: String,
    val extraId: String,
    var exposureTime: Long,
    var exposureTimes: Int,
    var other: String = ""
) {

    companion object {
        const val DATABASE_NAME = "jiuji_exposure_statistics"

        private const val SEPARATOR = '|'
    }

    var id: Long = 0

    var uniqueMergeId: String = ""
        private set

    private var uniqueExposureId: String = ""

    var uniqueId: String = ""

    private var exposureStart: Long = 0

    init {
        calculateUniqueId()
    }

    /**
     * The derived strings and their hashes always replace the hash values passed to the
     * constructor. Example: userId "7", date 20, exposureId "a", contentId "b" and extraId "" give
     * uniqueMergeId "7|20", uniqueExposureId "a|b|" and uniqueId "7|20|a|b|".
     */
    private fun calculateUniqueId() {
        uniqueExposureId = exposureId + SEPARATOR + contentId + SEPARATOR + extraId
        uniqueExposureIdHash = uniqueExposureId.hashCode()

        uniqueMergeId = userId + SEPARATOR + date
        uniqueMergeIdHash = uniqueMergeId.hashCode()

        uniqueId = uniqueMergeId + SEPARATOR + uniqueExposureId
    }

    fun onExposureStart() {
        exposureStart = System.currentTimeMillis()
    }

    /**
     * Overwrites exposureTime with the span since the last onExposureStart, so that call must come
     * first; repeated stops each measure from the same start.
     */
    fun onExposureStop() {
        exposureTime = System.currentTimeMillis() - exposureStart
    }

    /**
     * `+=`: sums time and count without comparing ids.
     */
    operator fun plusAssign(eventData: ExposureStatisticsCacheData) {
        exposureTime += eventData.exposureTime
        exposureTimes += eventData.exposureTimes
    }

    fun toReportData(): JSONObject {
        val obj = JSONObject()

        obj.put(StatisticsData.PROTO_BUF_EXPOSURE_ID, exposureId)
        obj.put(StatisticsData.PROTO_BUF_CONTENT_ID, contentId)
        obj.put(StatisticsData.PROTO_BUF_EXTRA_ID, extraId)
        // Milliseconds become whole seconds rounded to nearest: 1499 gives 1 and 1500 gives 2.
        obj.put(StatisticsData.PROTO_BUF_TIME, (exposureTime / 1000f).roundToInt())
        obj.put(StatisticsData.PROTO_BUF_TIMES, exposureTimes)

        return obj
    }

    override fun toString(): String {
        return if (exposureTime == 0L) {
            "(uniqueMergeId=$uniqueMergeId, uniqueExposureId=$uniqueExposureId)"
        } else {
            "(uniqueMergeId=$uniqueMergeId, uniqueExposureId=$uniqueExposureId, exposureTime=$exposureTime, exposureTimes=$exposureTimes)"
        }
    }
}
