/*
 * Carries the event-side fields of a report as mutable properties; only action and eventTime must
 * be given, and the rest default to empty strings.
 */
package com.ch999.lib.statistics.model.data

open class StatisticsEventData(

    override var action: String,

    override var eventTime: String,

    override var pagePath: String = "",

    override var pageFrom: String = "",

    override var eventType: String = "",

    override var eventId: String = "",

    override var eventName: String = "",

    override var extra: String = "",

) : IStatisticsEventInfo {

    /**
     * Lists every field for logging; StatisticsData.toString appends this text.
     */
    override fun toString(): String {
        return "StatisticsEventData(action='$action', eventTime='$eventTime', pagePath='$pagePath', pageFrom='$pageFrom', eventType='$eventType', eventId='$eventId', eventName='$eventName', extra='$extra')"
    }
}
