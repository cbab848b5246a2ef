// Stand-in for the tenant OA's knowledge library (/small-oa/library/*): each tenant's directories and
// documents, own (source 2) or shared (source 1); a page of a library's documents by the directory,
// search text and page the app sends, newest first, each with its label for the user (unread, read, waiting for
// approval, passed, refused; also asked for one document, doc/app/indexLableStatus/v1); a document's detail (read count raised on each
// read, collected and liked per user, its comments); the 我的 tab's tabs (collected, waiting for approval); collecting, liking and commenting; approving a document that waits for it; the filter options; and the library rights in the signed-in tenant
// (sys-user-api/current-user-info/v1: the permission codes the stand-in granted in that tenant); a document's reads as the shared detail's
// 日志 (doc/logPage/v1); the tenant's roles an approval may name (adminApi/permission/role/getRole/v1); the approval page's search
// types (doc/app/searchEnum/v1) and its pages (doc/app/private/my/v1: type 1 the documents waiting for approval, 2 the user's own).
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

class LibraryStandIn(private val backend: BackendStandIn) {

    class Doc(val id: Int, val source: Int, val directoryId: String, val title: String, val typeName: String,
              val updateTime: String, var readCount: Int = 0, val author: String? = null) {
        /** Who read it and when, newest last. */
        val log = mutableListOf<Pair<String, String>>()

        /** Staff ids who like it. */
        val likes = mutableSetOf<String>()

        /** Comments: the commenter's staff id and the text, oldest first. */
        val comments = mutableListOf<Pair<String, String>>()

        /** Waiting for the reader's approval; then the approval given (passed or not, and the comment). */
        var pending = false
        var approval: Pair<Boolean, String>? = null
    }

    /** Directories by tenant: id to name, with their source. */
    class Directory(val id: String, val name: String, val source: Int)

    val directories = LinkedHashMap<String, MutableList<Directory>>()
    val documents = LinkedHashMap<String, MutableList<Doc>>()

    /** Permission codes granted in each tenant. */
    val permissions = LinkedHashMap<String, MutableSet<String>>()

    /** The 我的 tab's tabs: tabType to name (1 the user's collected documents, 2 those waiting for approval). */
    val myTabs = linkedMapOf("1" to "我的收藏", "2" to "待我审批")

    /** Collected document ids of each staff id. */
    val collected = LinkedHashMap<String, MutableSet<Int>>()

    /** Roles by tenant: id to name. */
    val roles = LinkedHashMap<String, LinkedHashMap<String, String>>()

    /** The approval page's search types: value to name (1 searches the title). */
    val searchTypes = linkedMapOf(1 to "标题")

    fun addDirectory(tenantId: String, directory: Directory) = apply { directories.getOrPut(tenantId) { mutableListOf() } += directory }

    fun addDocument(tenantId: String, doc: Doc) = apply { documents.getOrPut(tenantId) { mutableListOf() } += doc }

    fun install(): LibraryStandIn {
        backend.route("GET", "/small-oa/sys-user-api/current-user-info/v1") { call ->
            backend.ok(mapOf("permission" to permissions[call.tenant?.id].orEmpty().toList()))
        }
        backend.route("GET", "/small-oa/library/doc/app/dirs/v2") { call -> dirs(call) }
        backend.route("GET", "/small-oa/library/doc/private/filterOption/v1") {
            backend.ok(mapOf("list" to emptyList<Any>(), "searchItems" to listOf(mapOf("label" to "标题", "value" to 1, "selected" to true))))
        }
        backend.route("POST", "/small-oa/library/doc/app/index/v2") { call -> page(call) }
        // One document's marks for the signed-in user (a row refreshed on return from its detail).
        backend.route("POST", "/small-oa/library/doc/app/indexLableStatus/v1") { call ->
            val doc = documents[call.tenant?.id].orEmpty().firstOrNull { it.id == param(call, "id")?.toIntOrNull() }
                ?: return@route backend.fail(5000, "文档不存在")
            backend.ok(mapOf("id" to doc.id.toString(), "source" to doc.source, "title" to doc.title,
                "isCollect" to (doc.id in collected[call.user?.userId].orEmpty()), "labelStatus" to labelStatus(doc, call)))
        }
        // the 我的 tab's own tabs (their value is the tabType a page is asked with)
        backend.route("GET", "/small-oa/library/doc/app/indexTabType/v1") {
            backend.ok(mapOf("tabs" to myTabs.map { (value, name) -> mapOf("name" to name, "value" to value, "selected" to (value == "1")) }))
        }
        backend.route("GET", "/small-oa/library/doc/detail/v1") { call -> detail(call, "id") }
        backend.route("GET", "/small-oa/library/doc/app/private/detail/v1") { call -> detail(call, "id") }
        backend.route("POST", "/small-oa/library/doc/app/private/log/v1") { call ->
            log(call, "docId") { doc, i, (user, time) -> mapOf("id" to "${doc.id}-$i", "inUserName" to user, "operateTime" to time, "operationName" to "阅读", "operateComment" to "") }
        }
        backend.route("GET", "/small-oa/library/doc/logPage/v1") { call ->
            log(call, "documentId") { doc, i, (user, time) -> mapOf("id" to i + 1, "documentId" to doc.id, "logTypeName" to "阅读", "operateUserName" to user, "operateTime" to time, "operateComment" to "") }
        }
        backend.route("GET", "/small-oa/adminApi/permission/role/getRole/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(401, "未登录")
            backend.ok(roles[tenant.id].orEmpty().map { (id, name) -> mapOf("id" to id, "roleName" to name) })
        }
        backend.route("GET", "/small-oa/library/doc/app/searchEnum/v1") {
            backend.ok(mapOf("searchItems" to searchTypes.map { (value, label) -> mapOf("label" to label, "value" to value, "selected" to (value == searchTypes.keys.first())) }))
        }
        backend.route("POST", "/small-oa/library/doc/app/private/my/v1") { call -> approvals(call) }
        // Collecting and liking toggle the signed-in user's mark; a comment is kept on the document.
        backend.route("GET", "/small-oa/library/docCollectRecord/appCollect/v1") { call ->
            withDoc(call) { doc, user -> backend.ok(mapOf("isCollectionSuccess" to collected.getOrPut(user) { mutableSetOf() }.let { it.add(doc.id) || !it.remove(doc.id) })) }
        }
        backend.route("POST", "/small-oa/library/docLikeRecord/like/v1") { call ->
            withDoc(call) { doc, user -> if (!doc.likes.add(user)) doc.likes.remove(user); backend.ok(doc.likes.size) }
        }
        backend.route("POST", "/small-oa/library/docComment/add/v1") { call ->
            val content = param(call, "content").orEmpty()
            if (content.isBlank()) return@route backend.fail(5000, "评论内容不能为空")
            withDoc(call) { doc, user -> doc.comments += user to content; backend.ok(null) }
        }
        // A document's top-level comments, oldest first, ten a page; replies are not kept, so a comment's page is empty.
        backend.route("POST", "/small-oa/library/docComment/commentPage/v1") { call ->
            withDoc(call) { doc, _ ->
                val current = param(call, "current")?.toIntOrNull() ?: 1
                val all = if (param(call, "parentId") == "0") doc.comments else emptyList()
                val records = all.drop((current - 1) * 10).take(10).mapIndexed { i, (user, text) ->
                    mapOf("id" to i + 1, "documentId" to doc.id, "content" to text, "commentUser" to user,
                        "commentUserName" to backend.users.values.firstOrNull { it.userId == user }?.name)
                }
                backend.ok(mapOf("current" to current, "size" to 10, "total" to all.size, "records" to records))
            }
        }
        backend.route("POST", "/small-oa/library/doc/app/private/audit/v1") { call ->
            val doc = documents[call.tenant?.id].orEmpty().firstOrNull { it.id == param(call, "docId")?.toIntOrNull() }
                ?: return@route backend.fail(5000, "文档不存在")
            if (!doc.pending) return@route backend.fail(5000, "文档无需审批")
            doc.pending = false
            doc.approval = (param(call, "isPass") == "true") to param(call, "comment").orEmpty()
            backend.ok(null)
        }
        return this
    }

    /** The signed-in user and the tenant's document named by documentId. */
    private fun withDoc(call: BackendStandIn.Call, answer: (Doc, String) -> MockResponse): MockResponse {
        val user = call.user ?: return backend.fail(401, "未登录")
        val id = param(call, "documentId")?.toIntOrNull()
        return answer(documents[call.tenant?.id].orEmpty().firstOrNull { it.id == id } ?: return backend.fail(5000, "文档不存在"), user.userId)
    }

    private fun param(call: BackendStandIn.Call, key: String): String? =
        call.request.requestUrl?.queryParameter(key) ?: call.request.getHeader(key)
            ?: call.body.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun dirs(call: BackendStandIn.Call): MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        // the app asks with 1 for the shared library, 2 for the own one
        val source = param(call, "source")?.toIntOrNull() ?: 2
        val children = directories[tenant.id].orEmpty().filter { it.source == source }
            .map { mapOf("id" to it.id, "name" to it.name, "children" to emptyList<Any>(), "itemType" to 1) }
        return backend.ok(mapOf("id" to "root", "children" to children))
    }

    private fun page(call: BackendStandIn.Call): MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        val body: JsonObject = call.body
        fun field(key: String) = body.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        val current = field("current")?.toIntOrNull() ?: 1
        val size = 10
        val source = field("source")?.toIntOrNull()
        val directoryId = field("directoryId")?.takeIf { it.isNotEmpty() && it != "0" }
        val search = field("searchContent").orEmpty()
        val mine = collected[call.user?.userId].orEmpty()
        val tabType = field("tabType")
        val found = documents[tenant.id].orEmpty().reversed().filter {
            (source == null || it.source == source) && (directoryId == null || it.directoryId == directoryId) &&
                (search.isEmpty() || search in it.title) && (tabType != "1" || it.id in mine) && (tabType != "2" || it.pending)
        }
        val records = found.drop((current - 1) * size).take(size).map {
            mapOf("id" to it.id.toString(), "source" to it.source, "title" to it.title, "typeName" to it.typeName,
                "timeStamp" to it.updateTime, "isCollect" to (it.id in mine), "status" to 2, "labelStatus" to labelStatus(it, call),
                "directoryName" to directories[tenant.id].orEmpty().firstOrNull { d -> d.id == it.directoryId }?.name)
        }
        return backend.ok(mapOf("current" to current, "size" to size, "total" to found.size,
            "pages" to (found.size + size - 1) / size, "records" to records))
    }

    /** The row's label for the signed-in user: 3 waiting for approval, 4 passed, 5 refused; else 2 read by them, 1 unread. */
    private fun labelStatus(doc: Doc, call: BackendStandIn.Call): Int = when {
        doc.pending -> 3
        doc.approval != null -> if (doc.approval!!.first) 4 else 5
        doc.log.any { it.first == call.user?.name } -> 2
        else -> 1
    }

    private fun detail(call: BackendStandIn.Call, key: String): MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        val id = param(call, key)?.toIntOrNull()
        val doc = documents[tenant.id].orEmpty().firstOrNull { it.id == id } ?: return backend.fail(5000, "文档不存在")
        doc.readCount++
        doc.log += (call.user?.name ?: "访客") to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(java.util.Date())
        return backend.ok(mapOf("id" to doc.id, "title" to doc.title, "readCount" to doc.readCount, "typeName" to doc.typeName,
            "updateTime" to doc.updateTime, "isRead" to true, "isCollect" to (doc.id in collected[call.user?.userId].orEmpty()),
            "isLike" to if (call.user?.userId in doc.likes) 1 else 0, "commentCount" to doc.comments.size,
            "attachments" to emptyList<Any>(), "needCheck" to doc.pending, "top" to false))
    }

    /** A document's reads (named by [key]), newest first, ten a page, each as [row] words it. */
    private fun log(call: BackendStandIn.Call, key: String, row: (Doc, Int, Pair<String, String>) -> Map<String, Any?>): MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        val id = param(call, key)?.toIntOrNull()
        val doc = documents[tenant.id].orEmpty().firstOrNull { it.id == id } ?: return backend.fail(5000, "文档不存在")
        val current = param(call, "current")?.toIntOrNull() ?: 1
        val all = doc.log.reversed()
        val records = all.drop((current - 1) * 10).take(10).mapIndexed { i, read -> row(doc, i, read) }
        return backend.ok(mapOf("current" to current, "size" to 10, "total" to all.size, "pages" to (all.size + 9) / 10, "records" to records))
    }

    /**
     * The approval page's tab: type 1 the documents waiting for approval, 2 those the user wrote, newest first, ten a
     * page; a keyword narrows them by the search type (1: the title). Each row carries its approval state.
     */
    private fun approvals(call: BackendStandIn.Call): MockResponse {
        val tenant = call.tenant ?: return backend.fail(401, "未登录")
        val user = call.user ?: return backend.fail(401, "未登录")
        val type = param(call, "type")?.toIntOrNull() ?: return backend.fail(5000, "type不能为空")
        val keyword = param(call, "keyword").orEmpty()
        val current = param(call, "current")?.toIntOrNull() ?: 1
        val found = documents[tenant.id].orEmpty().reversed().filter {
            (if (type == 1) it.pending else it.author == user.userId) && (keyword.isEmpty() || keyword in it.title)
        }
        val records = found.drop((current - 1) * 10).take(10).map {
            val (status, colour) = when {
                it.pending -> "待审核" to "#E65100"
                it.approval?.first == true -> "已通过" to "#2E7D32"
                it.approval != null -> "已驳回" to "#C62828"
                else -> "已发布" to "#1565C0"
            }
            mapOf("id" to it.id.toString(), "title" to it.title, "updateTime" to it.updateTime, "statusName" to status, "statusColor" to colour,
                "statusBgColor" to "#FFFFFF", "latestEditUserName" to backend.users.values.firstOrNull { u -> u.userId == it.author }?.name,
                "directoryName" to directories[tenant.id].orEmpty().firstOrNull { d -> d.id == it.directoryId }?.name)
        }
        return backend.ok(mapOf("current" to current, "size" to 10, "total" to found.size, "pages" to (found.size + 9) / 10, "records" to records))
    }
}
