// Stand-in for the error and log report servers the app names for another party (app.core.ErrorReporter's
// and log.report.LogReporter's hosts, pointed at the back-end stand-in by the start): POST
// /error-report/api/v1 ({serviceName, message}) keeps each report in [reports], in arrival order; a
// report without its service name or message is refused.
package server

class ErrorReportStandIn(private val backend: BackendStandIn) {

    class Report(val serviceName: String, val message: String)

    val reports: MutableList<Report> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): ErrorReportStandIn {
        backend.route("POST", "/error-report/api/v1") { call ->
            fun str(key: String) = call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            if (str("serviceName").isEmpty() || str("message").isEmpty()) return@route backend.fail(5000, "缺少serviceName或message")
            reports += Report(str("serviceName"), str("message"))
            backend.ok(true)
        }
        return this
    }
}
