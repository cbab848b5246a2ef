// Stand-in for the tenant OA's benefit values (GET /small-oa/sys/tenant/benefits-value/v1 and
// .../detail/v1): the tenant's ledger of gained (positive) and consumed (negative) values; the
// summary adds them up (its 说明 a page of the tenant's m host), the detail pages the entries, newest first, ten a page.
// The vendor service (SoldaLinServiceActivity, GET /small-oa/app/api/partner-support/listAll/v1):
// the tenant's support entries and its docking people; a business-docking tenant also gets its
// header (name, benefits valid until the latest limit in its ledger, the next rating on the first of next month). The partner links' sign-in
// string (GET /small-oa/app/api/sys-user/app/im/encryptString) names the signed-in user.
package server

import java.util.concurrent.ConcurrentHashMap

class BenefitsStandIn(private val backend: BackendStandIn) {

    class Entry(val title: String, val value: Int, val staffName: String, val createTime: String, val limitTime: String = "")

    /** tenant id -> ledger, oldest first. */
    val ledgers = ConcurrentHashMap<String, MutableList<Entry>>()

    class Support(val name: String, val url: String, val msg: String? = null, val count: Int = 0)

    class Docking(val name: String, val position: String, val phone: String)

    /** tenant id -> support entries / docking people, in the order shown. */
    val supports = ConcurrentHashMap<String, MutableList<Support>>()
    val dockingPeople = ConcurrentHashMap<String, MutableList<Docking>>()
    val businessDocking: MutableSet<String> = ConcurrentHashMap.newKeySet()

    fun install(): BenefitsStandIn {
        backend.route("GET", "/small-oa/app/api/partner-support/listAll/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            val business = tenant.id in businessDocking
            backend.ok(
                mapOf(
                    "list" to supports[tenant.id].orEmpty().map { mapOf("name" to it.name, "url" to it.url, "msg" to it.msg, "count" to it.count, "icon" to "") },
                    "memberList" to dockingPeople[tenant.id].orEmpty().mapIndexed { i, p ->
                        mapOf("id" to i + 1, "name" to p.name, "positionValue" to p.position, "phone" to p.phone)
                    },
                    "isBusinessDocking" to business,
                    "shortName" to tenant.shortName.takeIf { business },
                    "benefitsActiveTime" to ledgerOf(call).map { it.limitTime }.filter { it.isNotEmpty() }.maxOrNull().takeIf { business },
                    "nextRatingTime" to java.time.LocalDate.now().withDayOfMonth(1).plusMonths(1).toString().takeIf { business },
                )
            )
        }
        backend.route("GET", "/small-oa/app/api/sys-user/app/im/encryptString") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val text = "${call.tenant?.id}:${user.userId}"
            backend.ok(mapOf("rsaStr" to java.util.Base64.getEncoder().encodeToString(text.toByteArray())))
        }
        backend.route("GET", "/small-oa/sys/tenant/benefits-value/v1") { call ->
            val ledger = ledgerOf(call)
            val gained = ledger.filter { it.value > 0 }.sumOf { it.value }
            val consumed = -ledger.filter { it.value < 0 }.sumOf { it.value }
            backend.ok(
                mapOf(
                    "equityValue" to (gained - consumed).toString(),
                    "equityGained" to gained.toString(),
                    "equityConsumed" to consumed.toString(),
                    "equityDesc" to "${backend.moaUrl(call.tenant?.id.orEmpty())}/m/benefits-value/desc",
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
