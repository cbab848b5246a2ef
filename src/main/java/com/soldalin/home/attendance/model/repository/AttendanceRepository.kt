/*
 * Wraps the attendance server endpoints in one class that holds no state of its own. Each method
 * builds a URL, starts a typed GET or POST on HttpClient, adds query values, params or a map body,
 * and sometimes a loading dialog. It then ends in one of three sinks: bindResult into the caller's
 * LiveData, awaitResult from a suspend function, or executeAsync with a NoOpCallback. The only
 * shared value is the computed url property, which is re-read on every access. scanAttendance is
 * the one method that sends to a URL supplied by the caller.
 */
package com.soldalin.home.attendance.model.repository

import androidx.lifecycle.MutableLiveData
import app.net.callback.NoOpCallback
import com.soldalin.home.attendance.model.data.AttendanceMonthListData
import com.soldalin.home.attendance.model.data.AttendanceResultData
import com.soldalin.home.attendance.model.data.AttendanceScanSessionUrlData
import com.soldalin.home.attendance.model.data.AttendanceStatusData
import com.soldalin.home.attendance.model.data.AttendanceVerifyData
import com.soldalin.home.attendance.model.data.ClockErrorListData
import com.soldalin.home.attendance.model.data.ClockLocationCheckData
import com.soldalin.home.attendance.model.data.ClockLocationData
import com.soldalin.home.attendance.model.data.ClockLocationInfoData
import com.soldalin.home.attendance.model.data.ClockRemindData
import com.soldalin.home.attendance.model.data.DailyClockListData
import com.soldalin.home.attendance.model.data.MonthlyAttendanceData
import com.soldalin.home.attendance.model.data.MyAttendanceData
import com.soldalin.home.attendance.model.data.MyAttendanceOldData
import com.soldalin.home.attendance.model.data.UserAttendanceListData
import app.util4.ServerConfig
import http.HttpClient
import app.base.network.withLoadingDialog

/**
 * Most endpoints sit under baseUrl, but the check-card ones use the url property below, which is
 * built from hostUrl. Results reach callers three ways: bound into a MutableLiveData holder, returned from a
 * suspend call, or passed to a callback.
 */
class AttendanceRepository : ServerConfig() {
    /**
     * Returns right away; the status arrives later in liveData, and since no loading dialog is
     * attached the request runs without visible progress.
     */
    fun getAttendanceStatus(liveData: MutableLiveData<Result<AttendanceStatusData>>) {
        val url = getBaseUrl() + "/attendance/attendance-clock/isNewAttendance/v1"
        HttpClient.getAs(AttendanceStatusData::class.java, url).bindResult(liveData)
    }

    /**
     * Same endpoint family as the status call, but a loading dialog is shown while the request is
     * pending.
     */
    fun getMyAttendance(liveData: MutableLiveData<Result<MyAttendanceData>>) {
        val url = getBaseUrl() + "/attendance/attendance-clock/myAttendance/v1"
        HttpClient.getAs(MyAttendanceData::class.java, url)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    /**
     * The path is appended to the url property, so this goes to the host-based check-card path
     * rather than baseUrl.
     */
    fun getAttendanceLocationInfo(
        longitude: String,
        latitude: String,
        liveData: MutableLiveData<Result<String>>
    ) {
        // Coordinates travel as query parameters, not request headers, so they are sent exactly as
        // the caller formatted the strings.
        HttpClient.getAs(String::class.java, "$url/get-check-address/v1")
            .setQuery("longitude", longitude)
            .setQuery("latitude", latitude)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    /**
     * The whole map is handed to setParams unchanged, and the caller suspends until the Result is
     * ready and must check it for success or failure.
     */
    suspend fun getUserAttendance(map: Map<String, Any?>): Result<UserAttendanceListData> {
        val url = getBaseUrl() + "/attendance/attendance-clock/calendar/day/v2"
        return HttpClient.getAs(UserAttendanceListData::class.java, url)
            .setParams(map)
            .awaitResult()
    }

    /**
     * Uses the generic getAs<T>(url) form instead of passing a Class, but otherwise builds the
     * same request as getUserAttendance.
     */
    suspend fun getUserMonthData(map: Map<String, Any?>): Result<AttendanceMonthListData> {
        val url = getBaseUrl() + "/attendance/attendance-statistics/calendar/month/v1"
        return HttpClient.getAs<AttendanceMonthListData>(url)
            .setParams(map)
            .awaitResult()
    }

    /**
     * The only suspend call in this class that also shows a loading dialog, so the dialog is
     * visible for the whole time the caller is suspended.
     */
    suspend fun getAllAttendance(map: Map<String, Any?>): Result<DailyClockListData> {
        val url = getBaseUrl() + "/attendance/attendance-clock/calendar/v1"
        return HttpClient.getAs(DailyClockListData::class.java, url)
            .setParams(map)
            .withLoadingDialog()
            .awaitResult()
    }

    /**
     * Submits a clock-in as a POST whose body is the given map; the result is bound into livedata
     * without a loading dialog.
     */
    fun locationAttendance(
        params: Map<String, Any?>,
        livedata: MutableLiveData<Result<AttendanceResultData>>
    ) {
        val url = getBaseUrl() + "/attendance/attendance-clock/clock/v1"
        HttpClient.postAs(AttendanceResultData::class.java, url)
            .setBody(params)
            .bindResult(livedata)
    }

    /**
     * Posts the map as the request body and suspends until the address details come back.
     */
    suspend fun getMapLocationInfo(map: Map<String, Any?>): Result<ClockLocationInfoData> {
        val url = getBaseUrl() + "/attendance/attendance-clock/getAddressInfo/v1"
        return HttpClient.postAs(ClockLocationInfoData::class.java, url)
            .setBody(map)
            .awaitResult()
    }

    /**
     * Same POST-with-map-body shape as getMapLocationInfo, but the result is delivered through
     * liveData instead of being returned.
     */
    fun getLocationData(
        params: Map<String, Any?>,
        liveData: MutableLiveData<Result<ClockLocationData>>
    ) {
        val url = getBaseUrl() + "/attendance/attendance-clock/getAddressByLongitude/v2"
        HttpClient.postAs(ClockLocationData::class.java, url)
            .setBody(params)
            .bindResult(liveData)
    }

    /**
     * The distance check is posted as a body and awaited, so the caller can decide on the result
     * before going on.
     */
    suspend fun checkLocation(
        map: Map<String, Any?>,
    ): Result<ClockLocationCheckData> {
        val url = getBaseUrl() + "/attendance/attendance-clock/getAddressDistance/v1"
        return HttpClient.postAs(ClockLocationCheckData::class.java, url)
            .setBody(map)
            .awaitResult()
    }

    /**
     * Takes no input; the request carries no query, params or body.
     */
    suspend fun getClockError(): Result<ClockErrorListData> {
        val url = getBaseUrl() + "/attendance/attendance-clock/clock/error/tip/v1"
        return HttpClient.getAs(ClockErrorListData::class.java, url)
            .awaitResult()
    }

    /**
     * The staff id goes in the query string rather than a header.
     */
    fun getMonthlyAttendance(
        staffId: String,
        liveData: MutableLiveData<Result<MonthlyAttendanceData>>
    ) {
        // The local url shadows the property; inside its own initializer the name still resolves
        // to the class property, so this reads the host-based path.
        val url = "$url/app/get-my-attendance/v1"
        HttpClient.getAs(MonthlyAttendanceData::class.java, url)
            .setQuery("staffId", staffId)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    /**
     * The response type is Any, so only success or failure of the Result is meaningful to callers.
     */
    suspend fun saveClockRemind(map: Map<String, Any?>): Result<Any> {
        val url = getBaseUrl() + "/attendance/attendance-clock-remind-setting/save/v1"
        return HttpClient.postAs<Any>(url)
            .setBody(map)
            .awaitResult()
    }

    suspend fun getClockRemind(): Result<ClockRemindData> {
        val url = getBaseUrl() + "/attendance/attendance-clock-remind-setting/get-by-user/v1"
        return HttpClient.getAs<ClockRemindData>(url)
            .awaitResult()
    }

    /**
     * POSTs the map with a loading dialog; liveData receives a Result<Any>, so only the outcome
     * matters.
     */
    fun changeClass(
        params: Map<String, Any?>,
        liveData: MutableLiveData<Result<Any>>
    ) {
        val url = getBaseUrl() + "/attendance/attendance-clock/switch/class/v1"
        HttpClient.postAs<Any>(url)
            .setBody(params)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    fun getMyAttendanceOld(
        liveData: MutableLiveData<Result<MyAttendanceOldData>>
    ) {
        // Same shadowing as getMonthlyAttendance: the "$url" here is the property, not this local.
        val url = "$url/app/today-attendance/v1"
        HttpClient.getAs(MyAttendanceOldData::class.java, url)
            .withLoadingDialog()
            .bindResult(liveData)
    }

    fun verifyAttendance(
        callback: NoOpCallback<AttendanceVerifyData>,
    ) {
        // A POST with no body; the result reaches the caller only through callback, not LiveData
        // or a return value.
        val url = "$url/app/verify-check-card/v1"
        HttpClient.postAs(AttendanceVerifyData::class.java, url)
            .withLoadingDialog()
            .executeAsync(callback)
    }

    fun createScanClockSession(
        rawScanUrl: String,
        callback: NoOpCallback<AttendanceScanSessionUrlData>,
    ) {
        // The raw scanned string is wrapped in a single-entry body under the key "url", so the
        // body has exactly that one field.
        val url = getBaseUrl() + "/attendance/attendance-clock/check-card-record/app/pre-check-qr-code/v1"
        HttpClient.postAs(AttendanceScanSessionUrlData::class.java, url)
            .setBody(mapOf("url" to rawScanUrl))
            .withLoadingDialog()
            .executeAsync(callback)
    }

    /**
     * The url parameter hides the url property, so the request goes to exactly the address passed
     * in, with nothing prefixed.
     */
    fun scanAttendance(
        url: String,
        params: Map<String, Any?>,
        callback: NoOpCallback<AttendanceResultData>,
    ) {
        // params are added to the caller's URL through setParams, and a loading dialog is shown
        // until callback fires.
        HttpClient.getAs(AttendanceResultData::class.java, url)
            .setParams(params)
            .withLoadingDialog()
            .executeAsync(callback)
    }

    /**
     * Computed on every read rather than stored, so a change returned by getHostUrl applies to the
     * next call.
     */
    val url: String
        get() = getHostUrl() + "/small-oa/sys/check-card-record"
}
