// Stand-in for the tenant OA's address book: the contact cache the app downloads in the protobuf
// wire format (GET /small-oa/api/app/protobuf/listUpdate?version=, read by
// ContactCacheProtobufData.Response.parseFrom) and a department's live header data
// (GET /small-oa/app/api/sys-user/address-book/v4, parameter departId; none: the signed-in user's own
// department, else the top one), a department's staff (depart/staff-list/v2) and the frequent
// contacts (recently-contact/v3, GET or POST, marked with update-mark), the contacts search (address-book/search/v2: staff,
// stores and departments whose name holds searchWord) and the older directory screen's page
// (POST address-book/v1: a department's path, sub-departments and staff, or a name search) and a
// colleague's profile (address-book/user/v2, staffId or userName), the contacts tab's search
// (address-book/search/v5: staff, departments and stores whose name holds searchWord, and the first of these
// departments' header data) and a
// store's or department's detail (address-book/depart/v1, parameter departId). Keeps its own departments and staff
// and who may see which departments (address-book/permission-user-config: the signed-in user's [regionLimits]),
// all staff a page at a time (address-book/user/list/v1, for the offline contacts);
// every change bumps the version, and a request with the current version gets a partial answer
// with no changes, any other version the full list.
// The signed-in user's own edits on their profile, kept on their staff entry and shown by address-book/user/v2
// from then on: the signature (updateSign/v1), personal labels (addIndividualLabel/v1, deleteIndividualLabel/v1),
// the position summary and duty (editSummarizeAndDuty/v1), the contact ways (editContact/v1) and the cover
// (personal-center/upload/v1, a file the upload server holds).
// The department tree of the pickers (sys/depart-info/getDepartInfoTree/v2): mode 1 the departments, mode 2 with the stores.
// The live data of listed staff (address-book/user/real-time-staff-list/v1, the posted staff ids), which the app asks only
// when the home answer's contactCacheSwitch is 2 (cache and dynamic data); the start's home answer sends no switch.
package server

import com.google.protobuf.CodedOutputStream
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream

class ContactsStandIn(private val backend: BackendStandIn) {

    /** A department; a store's [tel] is the number its card shows (departTel). */
    class Depart(val id: Int, val name: String, val parentId: Int, val departType: Int, val code: String, val tel: String? = null)

    class Staff(val id: Int, val name: String, val departId: Int, var mobile: String, val workDuty: String) {
        var signature: String? = null
        val labels = mutableListOf<String>()
        var summarize: String? = null
        var duty: String? = null
        /** Contact ways other than the mobile, by key. */
        val ways = LinkedHashMap(CONTACT_WAYS.keys.associateWith { "" })
        var backgroundImg: String? = null
    }

    val departs = LinkedHashMap<Int, Depart>()
    val staff = LinkedHashMap<Int, Staff>()
    /** Frequent contacts: staff id -> top type (0 plain, 1 starred, 2 starred and on top). */
    val frequent = LinkedHashMap<Int, Int>()
    /** user id -> the departments that user may see; users not named see the whole book. */
    val regionLimits = LinkedHashMap<String, Set<String>>()
    /** The labels the add-label dialog offers to pick from. */
    val labelChoices = mutableListOf<String>()
    private var revision = 0

    val version: String get() = "v$revision"

    fun addDepart(id: Int, name: String, parentId: Int, departType: Int = 1, code: String = "D$id", tel: String? = null) {
        departs[id] = Depart(id, name, parentId, departType, code, tel)
        revision++
    }

    fun addStaff(id: Int, name: String, departId: Int, mobile: String, workDuty: String) {
        staff[id] = Staff(id, name, departId, mobile, workDuty)
        revision++
    }

    fun install(): ContactsStandIn {
        backend.route("GET", "/small-oa/api/app/protobuf/listUpdate") { call ->
            val asked = call.request.requestUrl?.queryParameter("version")
            MockResponse().setHeader("Content-Type", "application/x-protobuf")
                .setBody(Buffer().write(encode(full = asked != version)))
        }
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/v4") { call ->
            val depart = askedDepart(call) ?: return@route backend.fail(404, "部门不存在")
            backend.ok(departResult(depart))
        }
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/depart/staff-list/v2") { call ->
            val depart = askedDepart(call) ?: return@route backend.fail(404, "部门不存在")
            val list = staff.values.filter { it.departId == depart.id }.map { staffData(it) }
            backend.ok(mapOf("showEmpty" to true, "staffBlocks" to listOf(mapOf("title" to depart.name, "staffList" to list))))
        }
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/permission-user-config") { call ->
            val limit = regionLimits[call.user?.userId]
            backend.ok(mapOf("regionLimit" to (limit != null), "showBook" to true, "permissionDepartIds" to limit, "hiddenPhoneUserIds" to emptySet<String>()))
        }
        // The emergency contacts the app keeps offline: every staff member, a page (form fields current, size) at a time.
        backend.route("POST", "/small-oa/app/api/sys-user/address-book/user/list/v1") { call ->
            val current = param(call, "current")?.toIntOrNull() ?: 1
            val size = param(call, "size")?.toIntOrNull()?.takeIf { it > 0 } ?: 50
            val all = staff.values.toList()
            backend.ok(mapOf("records" to all.drop((current - 1) * size).take(size).map { staffData(it) }, "current" to current,
                "size" to size, "total" to all.size, "pages" to (all.size + size - 1) / size))
        }
        // The contacts tab GETs them, the forward picker (SelectContactRepositoryImpl) POSTs.
        for (method in listOf("GET", "POST")) backend.route(method, "/small-oa/app/api/sys-user/address-book/recently-contact/v3") { _ ->
            backend.ok(frequent.keys.mapNotNull { staff[it] }.map { staffData(it) })
        }
        // The older directory screen (ContactsNextActivity): a department's path, sub-departments and staff;
        // with a key, the staff whose name holds it, from every department.
        backend.route("POST", "/small-oa/app/api/sys-user/address-book/v1") { call ->
            val key = param(call, "key").orEmpty()
            val asked = param(call, "departId")?.takeIf { it.isNotEmpty() }
            val depart = if (asked != null) departs[asked.toIntOrNull()] ?: return@route backend.fail(404, "部门不存在")
                else askedDepart(call)
            val users = if (key.isNotEmpty()) staff.values.filter { it.name.contains(key) }
                else staff.values.filter { it.departId == depart?.id }
            val children = if (key.isNotEmpty() || depart == null) emptyList() else departs.values.filter { it.parentId == depart.id }
            backend.ok(mapOf(
                "addressPath" to (depart?.let { router(it) } ?: emptyList()).map { mapOf("departmentID" to it.id.toString(), "name" to it.name) },
                "depart" to children.map { mapOf("departmentID" to it.id.toString(), "name" to it.name) },
                "userList" to users.map { mapOf("membersID" to it.id.toString(), "name" to it.name, "mobile" to it.mobile,
                    "department" to departs[it.departId]?.name, "departCode" to departs[it.departId]?.code) },
            ))
        }
        // The contacts search (ContactsSearchActivity): staff, stores (departType 2) and departments whose name holds the word.
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/search/v2") { call ->
            val word = sent(call, "searchWord").orEmpty()
            val hits = departs.values.filter { word.isNotEmpty() && it.name.contains(word) }
            fun depart(d: Depart) = mapOf("id" to d.id.toString(), "name" to d.name, "code" to d.code, "itemType" to 3)
            backend.ok(mapOf(
                "staffList" to staff.values.filter { word.isNotEmpty() && it.name.contains(word) }.map {
                    mapOf("staffId" to it.id.toString(), "name" to it.name, "mobile" to it.mobile, "workPosition" to it.workDuty,
                        "area" to departs[it.departId]?.name, "workType" to 0) },
                "areaList" to hits.filter { it.departType == 2 }.map { depart(it) },
                "departList" to hits.filter { it.departType != 2 }.map { depart(it) },
            ))
        }
        // The contacts tab's search and its store picker (ContactsStoreChooseActivity).
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/search/v5") { call ->
            val word = sent(call, "searchWord").orEmpty()
            val hits = departs.values.filter { word.isNotEmpty() && it.name.contains(word) }
            fun depart(d: Depart) = mapOf("id" to d.id.toString(), "name" to d.name, "code" to d.code, "itemType" to 0)
            backend.ok(mapOf(
                "staffResult" to staff.values.filter { word.isNotEmpty() && it.name.contains(word) }.map { staffData(it) },
                "storeList" to hits.filter { it.departType == 2 }.map { depart(it) },
                "departList" to hits.filter { it.departType != 2 }.map { depart(it) },
                "departResult" to hits.firstOrNull()?.let { departResult(it) }, // the card shown when no staff matches
            ))
        }
        // A store's page (StoreDetailActivity, route app/storeDetail?departId=).
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/depart/v1") { call ->
            val depart = sent(call, "departId")?.toIntOrNull()?.let { departs[it] } ?: return@route backend.fail(404, "部门不存在")
            backend.ok(departData(depart) + mapOf("departRouter" to router(depart).map { departData(it) }))
        }
        // A colleague's profile (ContactsDetailActivity): the staff named by the staffId parameter, else by userName.
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/user/v2") { call ->
            val id = sent(call, "staffId")?.toIntOrNull()
            val name = sent(call, "userName").orEmpty()
            val s = (if (id != null) staff[id] else staff.values.firstOrNull { it.name == name })
                ?: return@route backend.fail(404, "联系人不存在")
            val depart = departs[s.departId]
            backend.ok(mapOf(
                "userInfo" to mapOf("staffId" to s.id.toString(), "staffName" to s.name, "mobile" to s.mobile,
                    "workDuty" to s.workDuty, "workJob" to s.workDuty, "hideLeader" to true, "topType" to (frequent[s.id] ?: 0),
                    "signature" to s.signature, "backgroundImg" to s.backgroundImg),
                "departInfo" to depart?.let { departData(it) },
                "contactInfo" to mapOf("title" to "联系方式", "list" to contactWays(s)),
                "positionDuty" to mapOf("summarize" to s.summarize, "duty" to s.duty),
                "labelInfo" to mapOf("title" to "个人标签", "list" to s.labels, "defaultList" to labelChoices),
            ))
        }
        // The signed-in user's own profile edits (ContactsDetailActivity on their own page).
        backend.route("POST", "/small-oa/app/api/sys-user/updateSign/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            val signature = param(call, "signature") ?: return@route backend.fail(400, "请填写签名")
            if (signature.length > 30) return@route backend.fail(400, "签名不能超过30个字")
            s.signature = signature
            backend.ok(mapOf("signature" to s.signature))
        }
        backend.route("POST", "/small-oa/app/api/sys-user/addIndividualLabel/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            val label = param(call, "content")?.trim()?.takeIf { it.isNotEmpty() } ?: return@route backend.fail(400, "请填写标签")
            if (label.length > 6) return@route backend.fail(400, "标签不能超过6个字")
            if (label in s.labels) return@route backend.fail(400, "标签已存在")
            s.labels += label
            backend.ok(mapOf("list" to s.labels))
        }
        backend.route("POST", "/small-oa/app/api/sys-user/deleteIndividualLabel/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            if (!s.labels.remove(param(call, "content"))) return@route backend.fail(404, "标签不存在")
            backend.ok(mapOf("list" to s.labels))
        }
        backend.route("POST", "/small-oa/app/api/sys-user/editSummarizeAndDuty/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            val summarize = param(call, "summarize") ?: return@route backend.fail(400, "请填写岗位概述")
            val duty = param(call, "duty") ?: return@route backend.fail(400, "请填写岗位职责")
            s.summarize = summarize
            s.duty = duty
            backend.ok(mapOf("self" to true, "summarize" to s.summarize, "duty" to s.duty))
        }
        // The contact-way dialog posts {"list":[{"key","value"}, ...]}: every key must be one the profile offers.
        backend.route("POST", "/small-oa/app/api/sys-user/editContact/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            val list = call.body.getAsJsonArray("list")?.map { it.asJsonObject } ?: return@route backend.fail(400, "缺少联系方式")
            val edits = list.map { (it.get("key")?.takeIf { k -> k.isJsonPrimitive }?.asString ?: "") to
                (it.get("value")?.takeIf { v -> v.isJsonPrimitive }?.asString ?: "") }
            if (edits.any { (key, _) -> key != "mobile" && key !in s.ways }) return@route backend.fail(400, "未知的联系方式")
            edits.forEach { (key, value) -> if (key == "mobile") s.mobile = value else s.ways[key] = value }
            revision++
            backend.ok(mapOf("list" to contactWays(s)))
        }
        // The cover of one's own profile: the posted upload result names a file the upload server holds.
        backend.route("POST", "/small-oa/app/api/sys-user/personal-center/upload/v1") { call ->
            val s = own(call) ?: return@route backend.fail(401, "未登录")
            val fid = call.body.get("fid")?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { backend.files.containsKey(it) }
                ?: return@route backend.fail(404, "文件不存在")
            s.backgroundImg = "${backend.baseUrl}/files/$fid/${backend.files.getValue(fid).name}"
            backend.ok(null)
        }
        // The department pickers: the tree of departments (mode 1), with the stores under them (mode 2).
        backend.route("POST", "/small-oa/sys/depart-info/getDepartInfoTree/v2") { call ->
            val mode = call.body.get("mode")?.takeIf { it.isJsonPrimitive }?.asInt ?: return@route backend.fail(400, "缺少mode")
            if (mode != 1 && mode != 2) return@route backend.fail(400, "未知的mode")
            fun node(d: Depart): Map<String, Any?> = mapOf("label" to d.name, "value" to d.id.toString(), "dataType" to d.departType,
                "businessStatus" to true, "children" to departs.values.filter { it.parentId == d.id && (mode == 2 || it.departType != 2) }.map { node(it) })
            backend.ok(departs.values.filter { it.parentId == 0 }.map { node(it) })
        }
        // The live data of the staff a cached list shows (the cache's dynamic mode, contactCacheSwitch 2): the body is the
        // JSON array of their staff ids; the staff of the book among them, as the lists show them.
        backend.route("POST", "/small-oa/app/api/sys-user/address-book/user/real-time-staff-list/v1") { call ->
            val ids = runCatching { com.google.gson.JsonParser.parseString(call.request.body.clone().readUtf8()).asJsonArray.map { it.asInt } }
                .getOrNull() ?: return@route backend.fail(400, "缺少员工")
            backend.ok(mapOf("staffList" to ids.mapNotNull { staff[it] }.map { staffData(it) }))
        }
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/user/important-log") { call ->
            val id = sent(call, "staffId")?.toIntOrNull()?.takeIf { it in staff } ?: return@route backend.fail(404, "联系人不存在")
            backend.ok(mapOf("staffId" to id.toString(), "records" to emptyList<Any>()))
        }
        backend.route("POST", "/small-oa/app/api/sys-user/address-book/update-mark") { call ->
            val id = param(call, "userId")?.toIntOrNull()?.takeIf { it in staff } ?: return@route backend.fail(404, "联系人不存在")
            // The list's action codes: 0 used (added), 3 removed, 5 star, 1 put on top, 2 off the top, 6 unstar.
            when (param(call, "type")?.toIntOrNull()) {
                0 -> frequent.putIfAbsent(id, 0)
                3 -> frequent.remove(id)
                5, 2 -> frequent[id] = 1
                1 -> frequent[id] = 2
                6 -> frequent[id] = 0
                else -> return@route backend.fail(400, "未知操作")
            }
            backend.ok(mapOf("userId" to id.toString(), "topType" to (frequent[id] ?: 0)))
        }
        return this
    }

    /** The department a request names in its departId (sent as the app's setQuery sends it); none: the caller's own, else the top one. */
    private fun askedDepart(call: BackendStandIn.Call): Depart? {
        val asked = sent(call, "departId")
        if (!asked.isNullOrEmpty()) return asked.toIntOrNull()?.let { departs[it] }
        val own = call.user?.let { user -> staff.values.firstOrNull { it.mobile == user.telephone } }
        return own?.let { departs[it.departId] } ?: departs.values.firstOrNull { it.parentId == 0 }
    }

    /** The signed-in user's own staff entry (the user id is the staff id). */
    private fun own(call: BackendStandIn.Call): Staff? = call.user?.userId?.toIntOrNull()?.let { staff[it] }

    private fun contactWays(s: Staff) = listOf(mapOf("copy" to true, "key" to "mobile", "name" to "手机", "value" to s.mobile)) +
        s.ways.map { (key, value) -> mapOf("copy" to true, "key" to key, "name" to CONTACT_WAYS[key], "value" to value) }

    /** A value the app's setQuery sends: it goes out as a query parameter (GenericRequestImpl), read as either. */
    private fun sent(call: BackendStandIn.Call, name: String): String? =
        call.request.getHeader(name) ?: call.request.requestUrl?.queryParameter(name)

    /** A request parameter from the JSON body, the query or a form body. */
    private fun param(call: BackendStandIn.Call, name: String): String? =
        call.body.get(name)?.takeIf { !it.isJsonNull }?.asString
            ?: call.request.requestUrl?.queryParameter(name)
            ?: call.request.body.clone().readUtf8().split('&').map { it.split('=', limit = 2) }
                .firstOrNull { it[0] == name }?.getOrNull(1)

    private fun staffData(s: Staff) = mapOf(
        "staffId" to s.id.toString(),
        "staffName" to s.name,
        "mobile" to s.mobile,
        "workDuty" to s.workDuty,
        "depart" to departs[s.departId]?.let { departData(it) },
        "topType" to (frequent[s.id] ?: 0),
    )

    private fun router(depart: Depart): List<Depart> =
        generateSequence(depart) { departs[it.parentId] }.toList().asReversed()

    /** A department's header data (address-book/v4, search/v5's departResult): its data with its children, and its path. */
    private fun departResult(depart: Depart) = mapOf("departRouter" to router(depart).map { departData(it) },
        "departInfo" to departData(depart) + mapOf("children" to departs.values.filter { it.parentId == depart.id }.map { departData(it) }))

    private fun departData(depart: Depart) = mapOf(
        "departId" to depart.id.toString(),
        "departName" to depart.name,
        "departCode" to depart.code,
        "departType" to depart.departType,
        "departTel" to depart.tel,
        "storeUrl" to if (depart.departType == 2) "app/storeDetail?departId=${depart.id}" else null, // a store's page (StoreDetailActivity)
        "personCount" to staff.values.count { it.departId == depart.id },
    )

    /** Response: 1 lv, 2 full, 3 users, 4 departs (field numbers of ContactCacheProtobufData). */
    private fun encode(full: Boolean): ByteArray = message { out ->
        out.writeString(1, version)
        if (full) {
            out.writeBool(2, true)
            staff.values.forEach { s ->
                out.writeByteArray(3, message {
                    it.writeInt32(1, s.id); it.writeString(2, s.name); it.writeString(4, s.mobile)
                    it.writeString(5, s.workDuty); it.writeInt32(8, s.departId)
                })
            }
            departs.values.forEach { d ->
                out.writeByteArray(4, message {
                    it.writeInt32(1, d.id); it.writeString(2, d.name); it.writeString(3, d.code)
                    it.writeInt32(4, d.departType); it.writeInt32(5, d.parentId)
                })
            }
        }
    }

    private fun message(write: (CodedOutputStream) -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        write(out)
        out.flush()
        return bytes.toByteArray()
    }

    companion object {
        /** The contact ways a profile offers besides the mobile: key -> name. */
        val CONTACT_WAYS = linkedMapOf("email" to "邮箱", "wechat" to "微信")

        /** A head office with one store and the demo account's colleagues. */
        fun withDemoData(backend: BackendStandIn): ContactsStandIn = ContactsStandIn(backend).apply {
            addDepart(1, "总部", 0)
            addDepart(2, "一号门店", 1, departType = 2, code = "S001", tel = "025-84000001")
            addStaff(1000, "演示用户", 1, BackendStandIn.DEMO_PHONE, "店长")
            addStaff(1001, "张三", 2, "13800138001", "店员")
        }.install()
    }
}
