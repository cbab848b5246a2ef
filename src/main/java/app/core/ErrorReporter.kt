/*
 * Posts a service name and message to reportUrl through executeAsync, so sendReport returns
 * nothing; ReportCallback only passes each outcome on to NoOpCallback's own handling.
 */
package app.core

import app.net.callback.NoOpCallback
import http.HttpClient

object ErrorReporter {
    /** The error report server (another party's); a host's start points it at its own. */
    var reportUrl = "https://report.example/error-report/api/v1"

    /**
     * message is the second parameter, so a call that keeps the default serviceName must name it,
     * as in sendReport(message = text).
     */
    fun sendReport(serviceName: String = "app-demo-android", message: String) {
        val params = mapOf("serviceName" to serviceName, "message" to message)
        HttpClient.postAs(Any::class.java, reportUrl)
            .setParams(params)
            .executeAsync(ReportCallback())
    }

    class ReportCallback : NoOpCallback<Any>() {
        override fun onError(e: Throwable) {
            super.onError(e)
        }

        override fun onSuccess(result: Any) {
            super.onSuccess(result)
        }
    }
}
