package com.ch999.lib.statistics.model.data

/**
 * An event together with the client fields it is reported with (see StatisticsData.fillFrom).
 */
interface IStatisticsInfo : IStatisticsEventInfo {
    var uuid: String
    var osVersion: String
    var appVersion: String
    var platform: String
    var browser: String
    var cityId: String
    var deviceName: String
    var userId: String
    var gps: String
    var saasTenant: String
    var xtenant: String
    var networkType: String
    var productType: String
    var sessionId: String
}
