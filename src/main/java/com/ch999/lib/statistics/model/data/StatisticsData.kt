/*
 * Builds one full report for a single event by copying the fields of a StatisticsEventData and
 * then adding client details through fillFrom. toReportObject writes everything under the short
 * REPORT_KEY names. toCacheData stores that JSON as a string in a StatisticsCacheData so it can be
 * kept until sent. The companion also holds the action codes, the PROTO_BUF keys used by
 * ExposureStatisticsCacheData.toReportData, and fixed values for network type, product type,
 * platform and OS version prefix.
 */
package com.ch999.lib.statistics.model.data

import org.json.JSONObject

/**
 * The source is only read during construction, so later changes to it do not reach this copy.
 */
class StatisticsData(source: StatisticsEventData): StatisticsEventData(
    source.action,
    source.eventTime,
    source.pagePath,
    source.pageFrom,
    source.eventType,
    source.eventId,
    source.eventName,
    source.extra
), IStatisticsInfo {

    companion object {

        /**
         * Short JSON keys written by toReportObject; changing one changes the report format.
         */
        const val REPORT_KEY_ACTION = "a"
        const val REPORT_KEY_PAGE_FROM = "f"
        const val REPORT_KEY_PAGE_PATH = "p"
        const val REPORT_KEY_EVENT_TYPE = "et"
        const val REPORT_KEY_EVENT_ID = "ei"
        const val REPORT_KEY_EVENT_NAME = "en"
        const val REPORT_KEY_UUID = "u"
        const val REPORT_KEY_OS_VERSION = "os"
        const val REPORT_KEY_APP_VERSION = "av"
        const val REPORT_KEY_PLATFORM = "pt"
        const val REPORT_KEY_BROWSER = "b"
        const val REPORT_KEY_CITY_ID = "c"
        const val REPORT_KEY_DEVICE_NAME = "d"
        const val REPORT_KEY_USER_ID = "rd"
        const val REPORT_KEY_EVENT_TIME = "v"
        const val REPORT_KEY_GPS = "g"
        const val REPORT_KEY_SAAS_TENANT = "st"
        const val REPORT_KEY_XTENANT = "xt"
        const val REPORT_KEY_NETWORK_TYPE = "n"
        const val REPORT_KEY_PRODUCT_TYPE = "pf"
        const val REPORT_KEY_SESSION_ID = "si"
        const val REPORT_KEY_EXTRA = "ex"

        /**
         * Values stored under REPORT_KEY_ACTION to tell exposure, page open, click and page leave
         * apart.
         */
        const val ACTION_EXPOSURE = "0"
        const val ACTION_OPEN_PAGE = "1"
        const val ACTION_CLICK_VIEW = "2"
        const val ACTION_LEAVE_PAGE = "3"

        /**
         * Keys of each exposure entry built by ExposureStatisticsCacheData.toReportData.
         */
        const val PROTO_BUF_EXPOSURE_ID = "id"
        const val PROTO_BUF_CONTENT_ID = "cid"
        const val PROTO_BUF_EXTRA_ID = "eid"
        const val PROTO_BUF_TIME = "t"
        const val PROTO_BUF_TIMES = "ct"
        const val PROTO_BUF_LIST = "val"


        const val DEFAULT_UPLOAD_THRESHOLD = 10
        const val DEFAULT_EXPOSURE_UPLOAD_THRESHOLD = 50
        const val DEFAULT_PAGE_PATH_FILE = "page_path.json"

        const val NETWORK_TYPE_2G = "2G"
        const val NETWORK_TYPE_3G = "3G"
        const val NETWORK_TYPE_4G = "4G"
        const val NETWORK_TYPE_5G = "5G"
        const val NETWORK_TYPE_WIFI = "WIFI"
        const val NETWORK_TYPE_NO_SYSTEM_SERVICE = "no system service"
        const val NETWORK_TYPE_NO_ACTIVE = "no active"
        const val NETWORK_TYPE_NOT_CONNECTED = "not connected"
        const val NETWORK_TYPE_UNKNOWN_TYPE = "unknown type "
        const val NETWORK_TYPE_UNKNOWN_SUBTYPE = "unknown subtype "

        const val UUID_UNKNOWN = "unknown"

        const val PRODUCT_TYPE_JIUJI = "1"
        const val PRODUCT_TYPE_OA = "2"
        const val PRODUCT_TYPE_JIUJI_NEO = "3"
        const val PRODUCT_TYPE_OA_NEO = "4"
        const val PRODUCT_TYPE_BID = "5"
        const val PRODUCT_TYPE_SOLDALIN_WEBSITE = "6"

        const val PLATFORM_ANDROID = "2"

        const val OS_VERSION_PREFIX_ANDROID = "Android/"


        /**
         * Current epoch milliseconds rendered as a decimal string.
         */
        fun currentTime(): String = System.currentTimeMillis().toString()

        // Masks the numeric user id; non-numeric or missing ids count as 0
        fun encryptUserId(userIdStr: String?): String {
            // Both null and "abc" reach the masking step as 0, so they give the same result; the
            // value is XORed with two constants and then offset by a third.
            val userId = userIdStr?.toLongOrNull() ?: 0L
            return ((userId xor 0x7abe339fL xor 0x26c123ffL) + 1930603469L).toString()
        }
    }

    /**
     * The client fields below stay empty strings until fillFrom sets them, and each is written to
     * the report even when empty.
     */
    override var uuid: String = ""

    override var osVersion: String = ""

    override var appVersion: String = ""

    override var platform: String = ""

    override var browser: String = ""

    override var cityId: String = ""

    override var deviceName: String = ""

    override var userId: String = ""

    override var gps: String = ""

    override var saasTenant: String = ""

    override var xtenant: String = ""

    override var networkType: String = ""

    override var productType: String = ""

    override var sessionId: String = ""

    /**
     * Copies every client field onto this object and returns this for chaining, so it should run
     * before toReportObject or toCacheData. An empty uuid is stored as UUID_UNKNOWN, and the user
     * id is stored as masked by encryptUserId, never as given.
     */
    fun fillFrom(clientInfo: IStatisticsClientInfo): StatisticsData {
        uuid = clientInfo.uuid.takeIf { it.isNotEmpty() } ?: UUID_UNKNOWN
        osVersion = clientInfo.osVersion
        appVersion = clientInfo.appVersion
        platform = clientInfo.platform
        browser = clientInfo.browser
        cityId = clientInfo.cityId
        deviceName = clientInfo.deviceName
        userId = encryptUserId(clientInfo.userId)
        gps = clientInfo.gps
        saasTenant = clientInfo.saasTenant
        xtenant = clientInfo.xtenant
        networkType = clientInfo.networkType
        productType = clientInfo.productType
        sessionId = clientInfo.sessionId
        return this
    }

    /**
     * The cached value is the compact JSON text from toReportObject; other is left at its default
     * empty string.
     */
    fun toCacheData(): StatisticsCacheData {
        return toReportObject().toString().let {
            StatisticsCacheData(it)
        }
    }

    /**
     * Every key except REPORT_KEY_EXTRA is always present. Extra is added only when non-empty, so
     * an event whose extra is "" yields no ex key at all.
     */
    fun toReportObject(): JSONObject {
        return JSONObject().apply {
            put(REPORT_KEY_ACTION, action)
            put(REPORT_KEY_PAGE_FROM, pageFrom)
            put(REPORT_KEY_PAGE_PATH, pagePath)
            put(REPORT_KEY_EVENT_TYPE, eventType)
            put(REPORT_KEY_EVENT_ID, eventId)
            put(REPORT_KEY_EVENT_NAME, eventName)

            put(REPORT_KEY_UUID, uuid)
            put(REPORT_KEY_OS_VERSION, osVersion)
            put(REPORT_KEY_APP_VERSION, appVersion)
            put(REPORT_KEY_PLATFORM, platform)
            put(REPORT_KEY_BROWSER, browser)
            put(REPORT_KEY_CITY_ID, cityId)
            put(REPORT_KEY_DEVICE_NAME, deviceName)
            put(REPORT_KEY_USER_ID, userId)
            put(REPORT_KEY_EVENT_TIME, eventTime)
            put(REPORT_KEY_GPS, gps)
            put(REPORT_KEY_SAAS_TENANT, saasTenant)
            put(REPORT_KEY_XTENANT, xtenant)
            put(REPORT_KEY_NETWORK_TYPE, networkType)
            put(REPORT_KEY_PRODUCT_TYPE, productType)
            put(REPORT_KEY_SESSION_ID, sessionId)

            if (extra.isNotEmpty()) {
                put(REPORT_KEY_EXTRA, extra)
            }
        }
    }

    override fun toString(): String {
        return "StatisticsData(uuid='$uuid', osVersion='$osVersion', appVersion='$appVersion', platform='$platform', browser='$browser', cityId='$cityId', deviceName='$deviceName', userId='$userId', gps='$gps', saasTenant='$saasTenant', xtenant='$xtenant', networkType='$networkType', productType='$productType', s='$sessionId', extra='$extra') ${super.toString()}"
    }
}
