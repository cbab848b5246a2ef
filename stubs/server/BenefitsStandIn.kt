// Stand-in for the tenant OA's benefit values (GET /small-oa/sys/tenant/benefits-value/v1 and
// .../detail/v1): the tenant's ledger of gained (positive) and consumed (negative) values; the
// summary adds them up, the detail pages the entries, newest first, ten a page.
package server

import java.util.concurrent.ConcurrentHashMap

class BenefitsStandIn(private val backend: BackendStandIn) {

    class Entry(val title: String, val value: Int, val staffName: String, val createTime: String, val limitTime: String = "")

    /** tenant id -> ledger, oldest first. */
    val ledgers = ConcurrentHashMap<String, MutableList<Entry>>()

    fun install(): BenefitsStandIn {
        backend.route("GET", "/small-oa/sys/tenant/benefits-value/v1") { call ->
            val ledger = ledgerOf(call)
            val gained = ledger.filter { it.value > 0 }.sumOf { it.value }
            val consumed = -ledger.filter { it.value < 0 }.sumOf { it.value }
            backend.ok(
                mapOf(
                    "equityValue" to (gained - consumed).toString(),
                    "equityGained" to gained.toString(),
                    "equityConsumed" to consumed.toString(),
                    "equityDesc" to "权益值可用于兑换服务",
                )
            )
        }
        backend.route("GET", "/small-oa/sys/tenant/benefits-value/detail/v1") { call ->
            val current = call.request.requestUrl?.queryParameter("current")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val ledger = ledgerOf(call).asReversed()
            backend.ok(
                mapOf(
                    "current" to current,
                    "size" to PAGE,
                    "total" to ledger.size,
                    "records" to ledger.drop((current - 1) * PAGE).take(PAGE).map {
                        mapOf(
                            "title" to it.title,
                            "value" to (if (it.value > 0) "+${it.value}" else it.value.toString()),
                            "staffName" to it.staffName,
                            "createTime" to it.createTime,
                            "limitTime" to it.limitTime,
                        )
                    },
                )
            )
        }
        return this
    }

    private fun ledgerOf(call: BackendStandIn.Call): List<Entry> =
        call.tenant?.id?.let { ledgers[it] }.orEmpty()

    companion object {
        const val PAGE = 10
    }
}
