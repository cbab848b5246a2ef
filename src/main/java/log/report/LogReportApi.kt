/*
 * Lets callers report a log as uploaded files or as a text message under a chosen service name.
 */
package log.report

import app.net.callback.ApiCallback
import com.ch999.upload.library.FileUploadResult

interface LogReportApi {

    fun reportLog(log: String? = null, callback: ApiCallback<List<FileUploadResult>>? = null)

    fun reportToServerWithServiceName(log: String, serviceName: String, callback: ApiCallback<Any>? = null)
}
