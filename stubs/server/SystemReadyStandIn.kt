// Stand-in for the tenant OA's answers the main screen reads before its gate: the tenant's
// watermark (GET /small-oa/api/watermark/app/detail/v1: the company name) and whether the tenant's
// system is ready for use (GET /small-oa/api/system/ready/v1: ready once the admin's certificate
// audit is done; admin for the tenant's admins, with the certificate page). Tenants and accounts are
// those of BackendStandIn.
package server

class SystemReadyStandIn(private val backend: BackendStandIn) {

    /** Ids of the tenants whose certificate audit is not done yet. */
    val auditPending = mutableSetOf<String>()

    /** User ids of the tenants' admins. */
    val admins = mutableSetOf<String>()

    fun install(): SystemReadyStandIn {
        backend.route("GET", "/small-oa/api/watermark/app/detail/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            backend.ok(mapOf("waterMark" to tenant.shortName, "showTime" to false))
        }
        backend.route("GET", "/small-oa/api/system/ready/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            backend.ok(
                mapOf(
                    "admin" to (call.user?.userId in admins),
                    "auditCertificateLink" to backend.moaUrl(tenant.id) + "/#/audit/certificate",
                    "systemReady" to (tenant.id !in auditPending),
                )
            )
        }
        return this
    }
}
