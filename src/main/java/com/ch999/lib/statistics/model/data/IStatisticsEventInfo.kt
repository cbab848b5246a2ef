/*
 * Read-only view of one event's fields, all strings, implemented by StatisticsEventData.
 */
package com.ch999.lib.statistics.model.data

interface IStatisticsEventInfo {

    val action: String

    val eventTime: String

    val pagePath: String

    val pageFrom: String

    val eventType: String

    val eventId: String

    val eventName: String

    val extra: String
}
