// Stand-in for the tenant OA's fixed-asset check (固定资产盘点, /small-oa/property/): the page of
// assets of the chosen stores (not yet checked or checked, by keyword, state and category, with
// both counts), the asset states to filter by, whether a check asks for the idle/in-use state,
// the category tree, the scrapped check of a scanned asset and the check itself. Keeps the
// assets and categories; every answer is worked out from them and from what was checked.
// Installed on a BackendStandIn like InventoryStandIn.
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FixedAssetStandIn(private val backend: BackendStandIn) {

    /** [useState]: 0 in use, 1 idle. */
    class Asset(val id: String, val name: String, val owner: String, val areaCode: String, val categoryId: String) {
        @Volatile var scrapped = false
        @Volatile var checked = false
        @Volatile var useState = 0
    }

    class Category(val id: String, val name: String, val children: List<Category> = emptyList())

    /** By asset id (the code on its label). */
    val assets = ConcurrentHashMap<String, Asset>()
    val categories = CopyOnWriteArrayList<Category>()
    @Volatile var needSelectStatus = true

    fun add(asset: Asset): Asset = asset.also { assets[it.id] = it }

    fun install(): FixedAssetStandIn {
        backend.route("POST", "$CHECK/list/v3") { list(it) }
        backend.route("GET", "$CHECK/check/type") {
            backend.ok(mapOf("types" to STATES.map { (type, name) -> mapOf("name" to name, "type" to type, "select" to false) }))
        }
        backend.route("GET", "$CHECK/useStatus/switch/v1") { backend.ok(mapOf("needSelectStatus" to needSelectStatus)) }
        backend.route("GET", "$CHECK/check-asset-scraped/v1") { call ->
            val id = call.request.getHeader("id") ?: call.request.requestUrl?.queryParameter("id")
            val asset = assets[id] ?: return@route backend.fail(5000, "资产不存在：$id")
            if (asset.scrapped) backend.fail(5000, "资产${asset.id}已报废") else backend.ok(null)
        }
        backend.route("POST", "$CHECK/check/v1") { call ->
            val asset = assets[call.body.get("id")?.asString] ?: return@route backend.fail(5000, "资产不存在")
            if (asset.scrapped) return@route backend.fail(5000, "资产${asset.id}已报废")
            call.body.get("usestate")?.asInt?.let { asset.useState = it }
            asset.checked = true
            backend.ok(null)
        }
        backend.route("GET", "/small-oa/property/property-category/categoryTree/v1") {
            backend.ok(mapOf("resultData" to categories.map(::node)))
        }
        return this
    }

    private fun node(c: Category): Map<String, Any?> =
        mapOf("id" to c.id, "categoryName" to c.name, "childTree" to c.children.map(::node))

    private fun strings(body: JsonObject, key: String): List<String>? =
        body.get(key)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }

    /** Page size 10; noCount and okCount count the matching assets not yet checked and checked. */
    private fun list(call: BackendStandIn.Call): MockResponse {
        val body = call.body
        val stores = strings(body, "selectAreaIds").orEmpty()
        val categoryIds = strings(body, "categoryIds")
        val keyword = body.get("keyWord")?.asString.orEmpty()
        val state = body.get("type")?.asString ?: "0"
        val matching = assets.values.filter { a ->
            a.areaCode in stores && !a.scrapped &&
                (keyword.isEmpty() || a.id.contains(keyword) || a.name.contains(keyword)) &&
                (state == "0" || (state == "1") == (a.useState == 1)) &&
                (categoryIds == null || a.categoryId in categoryIds)
        }.sortedBy { it.id }
        val checked = body.get("checkFlag")?.asInt == 1
        val shown = matching.filter { it.checked == checked }
        val current = body.get("current")?.asInt ?: 1
        val pages = (shown.size + PAGE - 1) / PAGE
        val records = shown.drop((current - 1) * PAGE).take(PAGE).map { mapOf("id" to it.id, "name" to it.name, "owner" to it.owner) }
        return backend.ok(mapOf(
            "pageData" to mapOf("records" to records, "current" to current, "pages" to pages, "total" to shown.size, "size" to PAGE),
            "noCount" to matching.count { !it.checked }.toString(),
            "okCount" to matching.count { it.checked }.toString(),
        ))
    }

    companion object {
        const val CHECK = "/small-oa/property/property-check"
        const val PAGE = 10
        /** type "0" all, "1" idle, "2" in use */
        val STATES = listOf("0" to "全部", "1" to "闲置", "2" to "使用中")
    }
}
