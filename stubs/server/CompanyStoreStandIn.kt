// Stand-in for the tenant OA's store directory of a multi-company account (门店选择,
// /small-oa/app/api/common/multiCompany/ and /small-oa/sys/area-info/app/setDefaultArea): the
// signed-in user's companies with their organizations and stores, and the store a user sets as
// default. Keeps each tenant's stores and each user's default; answers are worked out from them. The
// inventory store picker asks for its tenant's stores by organization
// (/small-oa/app/api/common/areaWithOrganization/v1) and sets the default by query (GET setDefaultArea);
// the main screen asks (GET setDefaultArea/v1, areaId empty) for the user's default store, else the first one.
// Installed on a BackendStandIn like InventoryStandIn.
package server

import java.util.concurrent.ConcurrentHashMap

class CompanyStoreStandIn(private val backend: BackendStandIn) {

    /** A store: [offline] 0 open, 1 or 2 closed. */
    class Store(val id: String, val code: String, val name: String, val organization: String, val offline: Int = 0)

    /** tenant id -> its stores, in the order added */
    val stores = ConcurrentHashMap<String, MutableList<Store>>()

    /** user telephone (or "" without a session) -> the store id set as default */
    val defaultStores = ConcurrentHashMap<String, String>()

    fun addStore(tenantId: String, store: Store) {
        stores.getOrPut(tenantId) { java.util.Collections.synchronizedList(mutableListOf()) } += store
    }

    /** The name of the tenant's store [id], as the store picker lists it (the transfers name their stores by it). */
    fun nameOf(tenantId: String?, id: String?): String? = stores[tenantId].orEmpty().firstOrNull { it.id == id }?.name

    fun install(): CompanyStoreStandIn {
        backend.route("POST", "/small-oa/app/api/common/multiCompany/areaWithOrganization/v1") { call ->
            val tenantIds = call.user?.tenants ?: listOfNotNull(call.tenant?.id)
            backend.ok(mapOf("companys" to tenantIds.mapNotNull { backend.tenants[it] }.map { tenant ->
                mapOf(
                    "companyName" to tenant.shortName,
                    "tenantId" to tenant.id,
                    "areaData" to organizations(tenant.id),
                )
            }))
        }
        backend.route("POST", "/small-oa/sys/area-info/app/setDefaultArea/v1") { call ->
            val areaId = call.request.getHeader("areaId").orEmpty()
            if (stores[call.tenant?.id].orEmpty().none { it.id == areaId }) return@route backend.fail(5000, "门店不存在")
            defaultStores[call.user?.telephone.orEmpty()] = areaId
            backend.ok(null)
        }
        backend.route("POST", "/small-oa/app/api/common/areaWithOrganization/v1") { call ->
            backend.ok(mapOf("areaData" to organizations(call.tenant?.id)))
        }
        backend.route("GET", "/small-oa/sys/area-info/app/setDefaultArea/v1") { call ->
            val list = stores[call.tenant?.id].orEmpty()
            val asked = call.request.requestUrl?.queryParameter("areaId").orEmpty()
            if (asked.isNotEmpty()) defaultStores[call.user?.telephone.orEmpty()] = list.firstOrNull { it.id == asked }?.id ?: return@route backend.fail(5000, "门店不存在")
            val store = list.firstOrNull { it.id == defaultStores[call.user?.telephone.orEmpty()] } ?: list.firstOrNull()
                ?: return@route backend.fail(5000, "没有可选的门店")
            backend.ok(mapOf("currentArea" to mapOf("area" to store.code, "code" to store.id, "name" to store.name)))
        }
        return this
    }

    private fun organizations(tenantId: String?) = stores[tenantId].orEmpty().groupBy { it.organization }.map { (organization, list) ->
        mapOf("organizationName" to organization, "areaInfos" to list.map {
            mapOf("id" to it.id, "code" to it.code, "name" to it.name, "offlineFlg" to it.offline)
        })
    }
}
