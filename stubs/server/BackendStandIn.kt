// Stand-in for the back ends the app signs in against: the SaaS cloud (tenant lookup, tenant
// config, app-launch entry; AppConfig.baseUrl + /cloudapi_nc/small-saas-dc/api/) and each tenant's
// OA (AppConfig.moaUrl + /small-oa/...; its sign-in and the one-time sign-in link it hands web pages). An okhttp3 MockWebServer on 127.0.0.1 with a Dispatcher
// that keeps its own tenants, users and sessions and works out every answer from what the app
// sends. Point the app at it with AppConfig.baseUrl = server.baseUrl; each tenant's moa url (sent
// back in the login answer, applied by AppConfig.applyLoginBean) is this server + /t/<tenantId>.
// An account bound to devices (User.devices) signs in only from one of them (the app's UUID header):
// from another the tenant's sign-in answers 1004, and the app then posts an application for the device
// (the tenant's /small-oa/sys/user/device/apply/v1: telephone, comment), kept in [deviceApplications].
// A multi-company account switches its sign-in to another of its companies from the store picker
// (/small-oa/app/api/sys-user/switchMultiCompanyLogin/v1: tenantId, areaId): a new session and that
// company's login answer; a company not the account's is refused.
// Other parts may add endpoints with [BackendStandIn.route].
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendStandIn {

    class Tenant(val id: String, val shortName: String, val fullName: String)

    class User(
        val telephone: String,
        var password: String,
        val name: String,
        val userId: String,
        val tenants: List<String>,
        var failedLogins: Int = 0,
        /** The device ids (the app's UUID header) the account may sign in from; null: any device. */
        var devices: MutableSet<String>? = null,
    )

    /** What a handler gets: the request, its JSON body (if any), the tenant of a /t/<id> path and the signed-in user. */
    class Call(val request: RecordedRequest, val body: JsonObject, val tenant: Tenant?, val user: User?)

    private val server = MockWebServer()
    private val gson = Gson()
    val tenants = ConcurrentHashMap<String, Tenant>()
    val users = ConcurrentHashMap<String, User>()
    /** token -> telephone */
    val sessions = ConcurrentHashMap<String, String>()
    /** one-time app-launch strings -> telephone */
    private val launchStrings = ConcurrentHashMap<String, String>()
    private val routes = ConcurrentHashMap<String, (Call) -> MockResponse>()

    /** http://127.0.0.1:port, without a trailing slash */
    val baseUrl: String get() = "http://127.0.0.1:${server.port}"

    fun moaUrl(tenantId: String) = "$baseUrl/t/$tenantId"

    /** Where the app's statistics reporter (app.report2.UrlReporter) posts its batches of events. */
    val statisticsUrl: String get() = "$baseUrl/statistics/collect"

    /** Every statistics event received, in arrival order. */
    val statisticsEvents: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        route("POST", "/cloudapi_nc/small-saas-dc/api/tenant/app/login/v2") { tenantLookup(it) }
        route("POST", "/cloudapi_nc/small-saas-dc/api/tenant/config/v2") { tenantConfig(it) }
        route("POST", "/cloudapi_nc/small-saas-dc/api/tenant/app-launch/entry/v1") { launchEntry(it) }
        route("GET", "/cloudapi_nc/small-saas-dc/api/tenant/app/get-password-notify/v1") {
            ok(mapOf("hint1" to "密码至少8位，需包含数字、大写和小写字母", "hint2" to "忘记密码可通过验证码重置"))
        }
        route("POST", "/small-oa/app/api/sys-user/login/oa/v1") { oaLogin(it) }
        route("POST", "/small-oa/sys/user/device/apply/v1") { applyForDevice(it) }
        route("POST", "/small-oa/app/api/sys-user/switchMultiCompanyLogin/v1") { switchCompany(it) }
        // the SaaS OA sign-in link a web page asks for (getSaasOaKey): a one-time launch string of the signed-in user
        route("GET", "/small-oa/app/api/sys-user/login/9xun/v1") { call ->
            val user = call.user ?: return@route fail(401, "未登录")
            ok("${moaUrl(call.tenant?.id ?: user.tenants.first())}/m/login?loginStr=${issueLaunchString(user.telephone)}")
        }
        route("POST", "/small-oa/adminApi/upload/upload-mini-file/v1") { upload(it) }
        route("GET", "/files/*") { download(it) }
        // the upload server of com.ch999.upload.library.FileUploader: a token from the tenant's OA, then uploads with it
        route("GET", "/small-oa/fileService/api/getToken/v1") { uploadToken(it) }
        route("POST", "/api/upload/v1") { tokenUpload(it) { files -> files.first() } }
        route("POST", "/api/upload/batch/v1") { tokenUpload(it) { files -> files } }
        route("POST", "/api/upload/video/v1") { tokenUpload(it) { files -> video(files.first()) } }
        route("POST", "/small-oa/app/api/main-page/floor/v8") { homeFloors(it) }
        route("POST", "/small-oa/app/api/main-page/no-cache/v8") { call ->
            ok(mapOf("todoItems" to todoCounts()) + noCacheFloors.mapValues { (_, floor) -> floor(call) })
        }
        route("POST", "/small-oa/statistics/pc-statistics/all-todo-list/app/v1") { todoPage(it) }
        route("POST", "/statistics/collect") { collectStatistics(it) }
        route("POST", "/small-oa/app/api/main-page/function-menu/v2") { functionMenus(it) }
        route("POST", "/small-oa/app/api/main-page/common-menu/save/v1") { saveCommonMenus(it) }
        route("GET", "/small-oa/app/api/stat/getStatisticsParamType/v6") { reportScreens(it) }
        route("POST", "/small-oa/app/api/stat/getStatisticsData") { reportContent(it) }
        route("GET", "/small-oa/app/api/stat/getStatisticsType") { ok(reportTypes.map { (value, name) -> mapOf("value" to value, "name" to name, "code" to value) }) }
        route("POST", "/small-oa/app/api/stat/getRecommends") { reportRecommends(it) }
        route("POST", "/small-oa/app/api/stat/header/v2") { reportHeader(it) }
        route("POST", "/small-oa/app/api/stat/saveSetting/v1") { saveReportSetting(it) }
    }

    fun addTenant(id: String, shortName: String, fullName: String) = Tenant(id, shortName, fullName).also { tenants[id] = it }

    /** A user whose id is the next staff id (1000, 1001, ...): the address book, the IM server and the sign-in know it by that one id. */
    fun addUser(telephone: String, password: String, name: String, vararg tenantIds: String) =
        User(telephone, password, name, (users.size + 1000).toString(), tenantIds.toList()).also { users[telephone] = it }

    /** Issues a one-time string for the app-link login (apppull://...?loginStr=...&tenantId=...). */
    fun issueLaunchString(telephone: String): String = UUID.randomUUID().toString().also { launchStrings[it] = telephone }

    /**
     * Adds an endpoint. [path] is the path after the host for the cloud, or after /t/<tenantId>
     * for a tenant's OA (e.g. "/small-oa/app/api/..."); a trailing "*" matches any rest.
     */
    fun route(method: String, path: String, handler: (Call) -> MockResponse) {
        routes["$method $path"] = handler
    }

    /** The endpoint added on [path] so far: a stand-in sharing a path hands it the calls it doesn't know. */
    fun routeOf(method: String, path: String): ((Call) -> MockResponse)? = routes["$method $path"]

    fun start(): BackendStandIn {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        var path = url.encodedPath
        var tenant: Tenant? = null
        if (path.startsWith("/t/")) {
            val id = path.removePrefix("/t/").substringBefore('/')
            tenant = tenants[id] ?: return fail(404, "租户不存在")
            path = path.removePrefix("/t/$id")
        }
        val text = request.body.clone().readUtf8()
        val body = try {
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            JsonObject()
        }
        val user = request.getHeader("Authorization")?.let { sessions[it] }?.let { users[it] }
        val method = request.method ?: "GET"
        val handler = routes["$method $path"]
            ?: routes.entries.firstOrNull { (k, _) -> k.endsWith("*") && "$method $path".startsWith(k.dropLast(1)) }?.value
            ?: return MockResponse().setResponseCode(404).setBody("no stand-in for $method $path").also { println("back-end stand-in: no stand-in for $method $path") }
        return handler(Call(request, body, tenant, user))
    }

    /** A batch is a JSON array of events; each is kept and the count is answered. */
    private fun collectStatistics(call: Call): MockResponse {
        val batch = JsonParser.parseString(call.request.body.clone().readUtf8()).asJsonArray
        batch.forEach { statisticsEvents.add(it.asJsonObject) }
        return ok(batch.size())
    }

    // --- cloud: tenant lookup and config ---

    private fun checkPassword(body: JsonObject): Any {
        val telephone = body.str("telephone")
        val user = users[telephone] ?: return fail(5000, "账号不存在")
        if (user.failedLogins >= MAX_FAILED) {
            return fail(5001, "请完成图片验证", mapOf("needImageVerify" to true))
        }
        if (user.password != body.str("password")) {
            user.failedLogins++
            return fail(5000, "账号或密码错误，还可尝试${MAX_FAILED - user.failedLogins}次")
        }
        return user
    }

    private fun tenantLookup(call: Call): MockResponse {
        val checked = checkPassword(call.body)
        val user = checked as? User ?: return checked as MockResponse
        val companys = user.tenants.mapNotNull { tenants[it] }.map { loginBean(it, user, null) }
        return ok(mapOf("companys" to companys, "needImageVerify" to false))
    }

    private fun tenantConfig(call: Call): MockResponse {
        val user = users[call.body.str("telephone")] ?: return fail(5000, "账号不存在")
        val tenant = tenants[call.body.str("xtenant")]?.takeIf { it.id in user.tenants }
            ?: return fail(5000, "该账号不属于此租户")
        return ok(loginBean(tenant, user, null))
    }

    private fun launchEntry(call: Call): MockResponse {
        val telephone = launchStrings.remove(call.body.str("content")) ?: return fail(5000, "登录链接已失效")
        val user = users[telephone] ?: return fail(5000, "账号不存在")
        val tenant = tenants[call.body.str("nameSpaceId")]?.takeIf { it.id in user.tenants }
            ?: user.tenants.firstNotNullOfOrNull { tenants[it] } ?: return fail(5000, "该账号没有租户")
        return ok(loginBean(tenant, user, newSession(user)))
    }

    // --- tenant OA: sign-in ---

    private fun oaLogin(call: Call): MockResponse {
        val tenant = call.tenant ?: return fail(404, "租户不存在")
        val checked = checkPassword(call.body)
        val user = checked as? User ?: return checked as MockResponse
        if (tenant.id !in user.tenants) return fail(5000, "该账号不属于${tenant.shortName}")
        if (user.devices?.contains(call.request.getHeader("UUID").orEmpty()) == false) return fail(1004, "该设备未绑定，请提交申请")
        user.failedLogins = 0
        return ok(userInfo(user, newSession(user)) + mapOf("showBook" to true))
    }

    class DeviceApplication(val telephone: String, val device: String, val comment: String, val tenant: String)

    /** The applications for a device not bound to the account, in arrival order. */
    val deviceApplications: MutableList<DeviceApplication> = java.util.Collections.synchronizedList(mutableListOf())

    private fun applyForDevice(call: Call): MockResponse {
        val user = users[call.body.str("telephone")] ?: return fail(5000, "账号不存在")
        val tenant = call.tenant?.takeIf { it.id in user.tenants } ?: return fail(5000, "该账号不属于此租户")
        val comment = call.body.str("comment").orEmpty()
        if (comment.isBlank()) return fail(5000, "请填写申请原因")
        deviceApplications += DeviceApplication(user.telephone, call.request.getHeader("UUID").orEmpty(), comment, tenant.id)
        return ok(true)
    }

    private fun switchCompany(call: Call): MockResponse {
        val user = call.user ?: return fail(401, "未登录")
        val tenant = tenants[call.body.str("tenantId")]?.takeIf { it.id in user.tenants } ?: return fail(5000, "该账号不属于此公司")
        return ok(loginBean(tenant, user, newSession(user)))
    }

    private fun newSession(user: User) = UUID.randomUUID().toString().also { sessions[it] = user.telephone }

    private fun userInfo(user: User, token: String?) = mapOf(
        "depart" to listOf(mapOf("label" to "总部", "value" to "1")),
        "errorTime" to user.failedLogins,
        "headerImg" to "",
        "level" to "员工",
        "name" to user.name,
        "needImageVerify" to false,
        "token" to token,
        "userId" to user.userId,
        "currentArea" to mapOf("area" to "HQ", "code" to "1", "name" to "总部"),
    )

    private fun loginBean(tenant: Tenant, user: User, token: String?): Map<String, Any?> {
        val moa = moaUrl(tenant.id)
        return mapOf(
            "companyFullName" to tenant.fullName,
            "companyShortName" to tenant.shortName,
            "companyWatermark" to tenant.shortName,
            "domain" to mapOf(
                "img" to mapOf("domain" to "127.0.0.1", "url" to "$moa/img"),
                "m" to mapOf("domain" to "127.0.0.1", "url" to "$moa/m"),
                "moa" to mapOf("domain" to "127.0.0.1", "url" to moa),
            ),
            "domainSuffix" to "127.0.0.1",
            "downloadAppUrl" to "$baseUrl/app.apk",
            "launchLogo" to "",
            "tenantId" to tenant.id,
            "subTenant" to "",
            "userInfo" to userInfo(user, token),
            "domainList" to listOf(moa),
        )
    }

    // --- uploads: a multipart form in, the file's record out; the bytes are served back under its url ---

    class StoredFile(val name: String, val contentType: String?, val bytes: ByteArray, val fields: Map<String, String>)

    class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray)

    val files = ConcurrentHashMap<String, StoredFile>()

    private fun upload(call: Call): MockResponse {
        val parts = multipart(call.request)
        val file = parts.firstOrNull { it.fileName != null } ?: return fail(5000, "没有上传文件")
        val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
        val id = UUID.randomUUID().toString().replace("-", "")
        files[id] = StoredFile(file.fileName!!, file.contentType, file.bytes, fields)
        val base = call.tenant?.let { moaUrl(it.id) } ?: baseUrl
        return ok(mapOf("fid" to id, "fileName" to file.fileName, "size" to file.bytes.size, "fileUrl" to "$base/files/$id/${file.fileName}") + fields)
    }

    /** upload token -> app id (one app id per tenant) */
    val uploadTokens = ConcurrentHashMap<String, Int>()

    private fun uploadToken(call: Call): MockResponse {
        val token = UUID.randomUUID().toString()
        uploadTokens[token] = 100 + (call.tenant?.id?.hashCode()?.mod(900) ?: 0)
        return ok(mapOf("appId" to uploadTokens[token], "token" to token))
    }

    /** Stores every file part of a multipart upload that carries a known token and app id; [answer] shapes the records. */
    private fun tokenUpload(call: Call, answer: (List<Map<String, Any?>>) -> Any?): MockResponse {
        val parts = multipart(call.request)
        val fields = parts.filter { it.fileName == null }.associate { it.name to String(it.bytes, Charsets.UTF_8) }
        val appId = uploadTokens[fields["token"]] ?: return fail(4001, "上传token无效")
        if (fields["app_id"] != appId.toString()) return fail(4002, "app_id不匹配")
        val records = parts.filter { it.fileName != null }.map { file ->
            val id = UUID.randomUUID().toString().replace("-", "")
            files[id] = StoredFile(file.fileName!!, file.contentType, file.bytes, fields)
            mapOf("fid" to id, "fileName" to file.fileName, "size" to file.bytes.size, "eTag" to Integer.toHexString(file.bytes.contentHashCode()),
                "fileRelativePath" to "/files/$id/${file.fileName}", "fileUrl" to "$baseUrl/files/$id/${file.fileName}")
        }
        if (records.isEmpty()) return fail(5000, "没有上传文件")
        return ok(answer(records))
    }

    private fun video(record: Map<String, Any?>) = mapOf("fid" to record["fid"], "downloadPath" to record["fileUrl"],
        "framePath" to "", "playPath" to listOf(record["fileUrl"]))

    private fun download(call: Call): MockResponse {
        val id = call.request.requestUrl?.pathSegments?.dropWhile { it != "files" }?.getOrNull(1)
        val file = files[id] ?: return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", file.contentType ?: "application/octet-stream")
            .setBody(okio.Buffer().write(file.bytes))
    }

    /** The parts of a multipart/form-data body, split on the boundary its Content-Type names. */
    private fun multipart(request: RecordedRequest): List<Part> {
        val boundary = request.getHeader("Content-Type")?.substringAfter("boundary=", "")?.trim('"').orEmpty()
        if (boundary.isEmpty()) return emptyList()
        val text = String(request.body.clone().readByteArray(), Charsets.ISO_8859_1)
        fun utf8(s: String) = String(s.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.mapNotNull { raw ->
            val chunk = raw.removePrefix("\r\n")
            val headEnd = chunk.indexOf("\r\n\r\n")
            if (headEnd < 0) return@mapNotNull null
            val headers = chunk.substring(0, headEnd).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@mapNotNull null
            val name = Regex("name\\s*=\\s*\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
            val fileName = Regex("filename\\s*=\\s*\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(":")?.trim()
            val content = chunk.substring(headEnd + 4).removeSuffix("\r\n")
            Part(utf8(name), fileName?.let { utf8(it) }, type, content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    // --- home: floors and the to-do list ---

    class Todo(val type: Int, val typeName: String, val content: String, val link: String)

    /** Open to-dos, in the order they were added; the home floor counts them by type, the list pages them. */
    val todos: MutableList<Todo> = java.util.Collections.synchronizedList(mutableListOf())

    /** The uncached floors' fields (content, flag, custom ...) by the floor's associated id, computed per call. */
    val noCacheFloors = ConcurrentHashMap<String, (Call) -> Map<String, Any?>?>()

    /** Extra floors (HomeFloorBean.Floor fields) served after the to-do floor. */
    val floors: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Whether the signed-in user's floor settings show the floor of this associated id; null shows every floor. */
    var showsFloor: ((Call, String?) -> Boolean)? = null

    /** A floor's items (by its associated id) worked out per call in place of the served ones; null keeps those. */
    val floorItems = ConcurrentHashMap<String, (Call) -> List<Map<String, Any?>>?>()

    private fun todoCounts() = todos.groupBy { it.type }.map { (type, list) ->
        mapOf("type" to type, "title" to list.first().typeName, "content" to list.size.toString(), "link" to "app/native/todoList?tabId=$type", "image" to "", "isNew" to false)
    }

    private fun homeFloors(call: Call): MockResponse {
        val todoFloor = mapOf(
            "associated" to "todoNote", "floorType" to 13, "flag" to true, "title" to "待办事项",
            "content" to "", "image" to "", "link" to "", "items" to todoCounts(),
        )
        // Floors newer than the floorVersion the app sends are left out.
        val version = call.request.getHeader("floorVersion")?.toIntOrNull() ?: 0
        val extra = floors.filter { ((it["version"] as? Int) ?: 0) <= version && showsFloor?.invoke(call, it["associated"] as? String) != false }
            .map { f -> floorItems[f["associated"]]?.invoke(call)?.let { f + ("items" to it) } ?: f }
        return ok(mapOf("floor" to listOf(todoFloor) + extra, "cache" to false, "showMeldaTo" to true))
    }

    private fun todoPage(call: Call): MockResponse {
        val type = call.body.str("type")
        val pageNo = call.body.get("pageNo")?.takeIf { it.isJsonPrimitive }?.asInt ?: 1
        val pageSize = call.body.get("pageSize")?.takeIf { it.isJsonPrimitive }?.asInt ?: 10
        val matching = todos.filter { type.isNullOrEmpty() || it.type.toString() == type }
        val records = matching.drop((pageNo - 1) * pageSize).take(pageSize).map {
            mapOf("typeName" to it.typeName, "content" to it.content, "redirectLink" to it.link, "fontColor" to "#1E6FFF", "background" to "#E8F0FF")
        }
        val pages = (matching.size + pageSize - 1) / pageSize
        return ok(mapOf("current" to pageNo, "pages" to pages, "size" to pageSize, "total" to matching.size, "records" to records))
    }

    // --- inventory workbench menus ---

    class InventoryMenu(val id: String, val group: String, val name: String, val link: String)

    /** The inventory functions, grouped by [InventoryMenu.group] in the order they were added. */
    val inventoryMenus: MutableList<InventoryMenu> = java.util.Collections.synchronizedList(mutableListOf())

    /** Each tenant's user's chosen common functions (ids, in the saved order), keyed "tenant/telephone". */
    val commonMenus = ConcurrentHashMap<String, List<String>>()

    private fun menuOwner(call: Call) = "${call.tenant?.id}/${call.user?.telephone ?: ""}"

    private fun menuItem(m: InventoryMenu) = mapOf("id" to m.id, "name" to m.name, "link" to m.link, "url" to m.link, "icon" to "")

    private fun functionMenus(call: Call): MockResponse {
        val groups = inventoryMenus.groupBy { it.group }.map { (group, items) ->
            mapOf("name" to group, "type" to 0, "children" to items.map(::menuItem))
        }
        val byId = inventoryMenus.associateBy { it.id }
        val common = commonMenus[menuOwner(call)].orEmpty().mapNotNull { byId[it] }.map(::menuItem)
        return ok(mapOf("list" to groups, "commonList" to common, "limitCount" to COMMON_MENU_LIMIT))
    }

    /** The body is the JSON array of menu ids; unknown ids and more than the limit are refused. */
    private fun saveCommonMenus(call: Call): MockResponse {
        val ids = JsonParser.parseString(call.request.body.clone().readUtf8()).asJsonArray.map { it.asString }
        val known = inventoryMenus.map { it.id }.toSet()
        ids.firstOrNull { it !in known }?.let { return fail(5000, "功能不存在: $it") }
        if (ids.size > COMMON_MENU_LIMIT) return fail(5000, "最多只能设置${COMMON_MENU_LIMIT}个常用工具")
        commonMenus[menuOwner(call)] = ids
        return ok(null)
    }

    // --- reports (app/native/generalReport) ---

    class ReportRow(val store: String, val area: String, val sales: Int, val supplier: String = "")

    /** The column (key) settings the app saved, by the page key it sends (report type and effect headers). */
    val reportSettings: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    private val reportColumns = listOf(mapOf("key" to "store", "title" to "门店", "msg" to "门店"), mapOf("key" to "sales", "title" to "销量", "msg" to "销量", "sorting" to true))

    /** The report's columns and the settings saved for its type (a page key without effect headers is the type). */
    private fun reportHeader(call: Call): MockResponse =
        ok(mapOf("header" to reportColumns, "listJson" to call.body.str("type")?.let { reportSettings[it] }))

    private fun saveReportSetting(call: Call): MockResponse {
        val key = call.body.str("pageKey") ?: return fail(5000, "pageKey 为空")
        reportSettings[key] = call.body.str("listJson").orEmpty()
        return ok(mapOf("header" to reportColumns, "listJson" to reportSettings[key]))
    }

    /** The rows every report type reads; a report's screen lets the app filter them by area. */
    val reportRows: MutableList<ReportRow> = java.util.Collections.synchronizedList(mutableListOf())

    /** The report types the app lists (value to name). */
    val reportTypes: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    /** The stores whose name holds the text the app is typing. */
    private fun reportRecommends(call: Call): MockResponse {
        val text = call.body.str("text").orEmpty()
        val stores = reportRows.map { it.store }.distinct().filter { text.isNotEmpty() && it.contains(text) }
        return ok(mapOf("list" to stores.map { mapOf("text" to it, "value" to it) }))
    }

    /** One area screen whose preset value is the first area, so a report opens filtered. */
    private fun reportScreens(call: Call): MockResponse {
        val areas = reportRows.map { it.area }.distinct()
        val screen = mapOf(
            "key" to "area", "title" to "区域", "type" to 1, "moreSelect" to 0,
            "value" to areas.firstOrNull(), "content" to areas.firstOrNull(),
            "list" to areas.map { mapOf("code" to it, "name" to it, "value" to it) },
        )
        val suppliers = reportRows.map { it.supplier }.filter { it.isNotEmpty() }.distinct()
        val supplier = mapOf(
            "key" to "supplier", "title" to "供应商", "type" to 9, "itemType" to 9, "moreSelect" to 0,
            "list" to suppliers.map { mapOf("code" to it, "name" to it, "value" to it) },
        )
        return ok(mapOf("list" to listOf(screen, supplier), "serverCache" to false))
    }

    /** Rows of the area the app sends (all rows without one), sorted by sortKey/sortType, with their total. */
    private fun reportContent(call: Call): MockResponse {
        // one area, or (from a multi-choice filter) a list of areas
        val areas = call.body.get("area")?.let { if (it.isJsonArray) it.asJsonArray.map { a -> a.asString } else listOfNotNull(call.body.str("area")) }.orEmpty().filter { it.isNotEmpty() }
        val supplier = call.body.str("supplier").orEmpty()
        var rows = reportRows.filter { (areas.isEmpty() || it.area in areas) && (supplier.isEmpty() || it.supplier == supplier) }
        if (call.body.str("sortKey") == "sales") {
            rows = if (call.body.str("sortType") == "2") rows.sortedByDescending { it.sales } else rows.sortedBy { it.sales }
        }
        // only the columns the app asks for (its key settings), all without a list
        val keys = call.body.get("headers")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }?.toSet()
        val header = reportColumns.filter { keys == null || it["key"].toString() in keys }
        val values = rows.map { listOf(mapOf("key" to "store", "msg" to it.store), mapOf("key" to "sales", "msg" to it.sales.toString(), "sortValue" to it.sales.toString())).filter { keys == null || it["key"].toString() in keys } }
        val total = listOf(mapOf("key" to "sales", "msg" to rows.sumOf { it.sales }.toString())).filter { keys == null || it["key"].toString() in keys }
        return ok(mapOf("header" to header, "values" to values, "total" to total, "isPaging" to false, "isRefresh" to true))
    }

    // --- envelopes ---

    /** The day token the device cloud services take (the printer's printer-token, the film cutter's cuttingToken): the md5 of today's yyyy-MM-dd. */
    fun dayToken(): String = java.security.MessageDigest.getInstance("MD5")
        .digest(java.text.SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()).toByteArray()).joinToString("") { "%02x".format(it) }

    fun ok(data: Any?): MockResponse = json(mapOf("code" to 0, "msg" to "success", "userMsg" to "", "data" to data))

    fun fail(code: Int, message: String, data: Any? = null): MockResponse =
        json(mapOf("code" to code, "msg" to message, "userMsg" to message, "data" to data))

    private fun json(value: Any): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(gson.toJson(value))

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val MAX_FAILED = 5
        const val COMMON_MENU_LIMIT = 8

        /** A server with one tenant and one account, as the start command and tests use it. */
        fun withDemoData(): BackendStandIn = BackendStandIn().apply {
            addTenant("1001", "示例科技", "示例科技有限公司")
            addUser(DEMO_PHONE, DEMO_PASSWORD, "演示用户", "1001")
            inventoryMenus += InventoryMenu("1", "库存", "库存盘点", "app/stockCheck")
            inventoryMenus += InventoryMenu("2", "库存", "调拨出库", "app/transferOut")
            inventoryMenus += InventoryMenu("3", "采购", "采购入库", "app/purchasingSystem")
            inventoryMenus += InventoryMenu("4", "资产", "固定资产盘点", "app/fixedAsset")
            reportTypes += "1" to "门店销量"
            reportRows += ReportRow("南京店", "华东", 120, "甲供应商")
            reportRows += ReportRow("上海店", "华东", 300, "乙供应商")
            reportRows += ReportRow("广州店", "华南", 80, "甲供应商")
        }

        const val DEMO_PHONE = "13800138000"
        const val DEMO_PASSWORD = "Soldalin2024"
    }
}
