/*
 * Serves as the single log-reporting object: reportLog hands each request to a new
 * LogFileUploader, while reportToServerWithServiceName posts a text message directly. The getters
 * below supply the user, version, URI and service values that both paths put into the report's
 * message parameter, and LogFileUploader also uses them for logging and upload setup.
 */
package log.report

import android.net.Uri
import app.core.ShareHelper
import app.logviewer.LogFacade
import app.net.callback.ApiCallback
import app.net.callback.NoOpCallback
import app.ui2.UserSession
import app.util4.UploadHelper
import common.StringUtils
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.upload.library.FileUploadResult
import http.HttpClient
import java.io.File

object LogReporter : LogReportApi {
    /** The log report server (another party's), for text reports and those of uploaded log files; a host's start points it at its own. */
    var reportUrl = "https://img2.logs.example/error-report/api/v1"

    /**
     * Returns immediately; the files are found, uploaded and reported in the background.
     */
    override fun reportLog(log: String?, callback: ApiCallback<List<FileUploadResult>>?) {
        val uploader = LogFileUploader(log, callback)
        uploader.upload()
    }

    override fun reportToServerWithServiceName(
        log: String,
        serviceName: String,
        callback: ApiCallback<Any>?
    ) {
        val params = mutableMapOf<String, String>()
        params["serviceName"] = serviceName
        // For user 42 and log "boom" the message reads userId=42, userName=…, version=…,
        // time=<millis>, log=boom.
        params["message"] = "userId=" + getUserId() +
                ", userName=" + getUserName() +
                ", version=" + getAppVersion() +
                ", time=" + System.currentTimeMillis() +
                ", log=" + log

        HttpClient.postAs(
            Any::class.java,
            reportUrl
        ).setParams(params).executeAsync(ReportCallback(callback))
    }

    /**
     * Passes results straight to the callback, without AppExecutor.postOnMain, and does nothing when
     * the callback is null.
     */
    private class ReportCallback(private val callback: ApiCallback<Any>?) : NoOpCallback<Any>() {

        override fun onError(throwable: Throwable) {
            callback?.onError(throwable)
        }

        override fun onSuccess(result: Any) {
            callback?.onSuccess(result)
        }
    }

    fun getUserId(): String {
        return UserSession.getUserId()
    }

    fun getUserName(): String {
        // A missing name is sent as an empty string rather than null.
        return UserSession.getUserInfo().name ?: ""
    }

    /**
     * Kotlin's lazy is synchronized by default, so the version name is read once even with
     * concurrent callers and then reused.
     */
    private val appVersionLazy = lazy { StringUtils.getVersionName(JiujiContextProvider.getApplication()) }
    fun getAppVersion(): String {
        return appVersionLazy.value
    }

    fun getFileUri(file: File): Uri? {
        return ShareHelper.getFileUri(JiujiContextProvider.getApplication(), file)
    }

    /**
     * Both service-name getters return the same string; this one names the report request and
     * getLogServiceName names the upload batch.
     */
    fun getServiceName(): String {
        return "app-android-log-report"
    }

    fun getLogServiceName(): String {
        return "app-android-log-report"
    }

    /**
     * Returns UploadHelper's uploadUrl, which LogFileUploader passes to the uploader as its base
     * URL.
     */
    fun getDeviceId(): String {
        return UploadHelper(JiujiContextProvider.getApplication()).uploadUrl
    }

    /**
     * Writes through LogFacade under the tag LogReporter; a null message is logged as the text
     * null.
     */
    fun logDebug(message: Any?) {
        LogFacade.logObject("LogReporter", message.toString())
    }
}
