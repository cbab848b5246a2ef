// Stand-in for the tenant OA's call-centre answers (AppConfig.moaUrl + /small-oa/call/app/...): the
// agent's online status, the outbound call tasks (filters, the paged list, a task's detail and its
// remark), a call's request id and the call records saved after each call. Registered on
// BackendStandIn; everything is kept per tenant and user and computed from what the app sends.
// init/config hands the call SDK its endpoint, https://127.0.0.1, served by CallCentreRtcStandIn.
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class CallCentreStandIn(private val backend: BackendStandIn) {

    class Task(val poolId: String, val userMobile: String, val userName: String, val taskName: String) {
        var handleStatus = 0
        var callRemark: String? = null
        val records = mutableListOf<Map<String, Any?>>()
    }

    /** Tasks per tenant id. */
    val tasks = ConcurrentHashMap<String, MutableList<Task>>()

    /** Online agents, as "tenant/user". */
    val online: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Call request ids issued, with the task (poolId) each was asked for. */
    val requestIds = ConcurrentHashMap<String, String>()

    fun install(): CallCentreStandIn {
        val api = "/small-oa/call/app"
        backend.route("GET", "$api/online/status/v1") { call -> backend.ok(mapOf("onlineStatus" to if (key(call) in online) 1 else 0)) }
        backend.route("GET", "$api/online/v1") { call -> online += key(call); backend.ok(null) }
        backend.route("GET", "$api/offline/v1") { call -> online -= key(call); backend.ok(null) }
        backend.route("GET", "$api/task/param/v1") { backend.ok(enums(listOf("未处理" to "0", "已处理" to "1"))) }
        backend.route("GET", "$api/record/param/v1") { backend.ok(enums(listOf("未接通" to "0", "已接通" to "1"))) }
        backend.route("POST", "$api/myTask/list/v1") { call ->
            val status = call.body.get("handleStatus")?.takeIf { !it.isJsonNull }?.asString
            val mobile = call.body.get("userMobile")?.takeIf { !it.isJsonNull }?.asString
            val name = call.body.get("userName")?.takeIf { !it.isJsonNull }?.asString
            val list = tenantTasks(call).filter { t ->
                (status.isNullOrEmpty() || t.handleStatus.toString() == status) &&
                    (mobile.isNullOrEmpty() || mobile in t.userMobile) && (name.isNullOrEmpty() || name in t.userName)
            }
            page(call.body, list.map { taskJson(it) })
        }
        backend.route("GET", "$api/task/detail/v1") { call ->
            val task = find(call, call.arg("poolId")) ?: return@route backend.fail(5000, "任务不存在")
            backend.ok(taskJson(task) + mapOf(
                "userName" to task.userName, "callRemark" to task.callRemark,
                "callRecords" to task.records, "callCounts" to task.records.size,
                "connectCounts" to task.records.count { it["connectState"] == 1 },
            ))
        }
        backend.route("POST", "$api/remark/v1") { call ->
            val task = find(call, call.body.get("poolId")?.asString) ?: return@route backend.fail(5000, "任务不存在")
            task.callRemark = call.body.get("remark")?.asString
            backend.ok(null)
        }
        backend.route("GET", "$api/get/requestId/v1") { call ->
            val task = find(call, call.arg("poolId")) ?: return@route backend.fail(5000, "任务不存在")
            backend.ok(mapOf("requestUniqueId" to UUID.randomUUID().toString().also { requestIds[it] = task.poolId }))
        }
        backend.route("GET", "$api/init/config/v1") { call ->
            backend.ok(mapOf(
                "rtcHost" to "https://127.0.0.1", "enterpriseId" to ENTERPRISE_ID, "userId" to (call.user?.userId ?: ""),
                "accessToken" to accessToken(call.user?.userId ?: ""), "workNumber" to call.user?.userId,
                "callShowMobile" to "",
            ))
        }
        backend.route("POST", "$api/record/save/v1") { call ->
            // the call page sends the call's request id, which names its task; a save without one names no call
            val id = call.body.get("requestUniqueId")?.takeIf { !it.isJsonNull }?.asString ?: return@route backend.fail(5000, "通话不存在")
            val poolId = call.body.get("poolId")?.takeIf { !it.isJsonNull }?.asString ?: requestIds[id]
            val task = find(call, poolId) ?: return@route backend.fail(5000, "任务不存在")
            // one record per call: a later save of the same request id (保存 after the hang-up's save) updates it
            task.records.removeAll { it["requestUniqueId"] == id }
            task.records += recordJson(call.body, task) + mapOf("requestUniqueId" to id, "inUserName" to call.user?.name)
            task.handleStatus = 1
            backend.ok(null)
        }
        backend.route("POST", "$api/record/list/v1") { call ->
            page(call.body, tenantTasks(call).flatMap { it.records }.sortedByDescending { it["callTime"] as String? })
        }
        return this
    }

    private fun BackendStandIn.Call.arg(name: String) =
        request.requestUrl?.queryParameter(name) ?: request.getHeader(name)

    private fun key(call: BackendStandIn.Call) = "${call.tenant?.id}/${call.user?.userId}"

    private fun tenantTasks(call: BackendStandIn.Call) = tasks[call.tenant?.id].orEmpty()

    private fun find(call: BackendStandIn.Call, poolId: String?) = tenantTasks(call).firstOrNull { it.poolId == poolId }

    private fun taskJson(t: Task) = mapOf(
        "poolId" to t.poolId, "userMobile" to t.userMobile, "taskName" to t.taskName,
        "handleStatus" to t.handleStatus, "handleStatusName" to if (t.handleStatus == 0) "未处理" else "已处理",
        "callCounts" to t.records.size.toString(),
        "connectCounts" to t.records.count { it["connectState"] == 1 }.toString(),
        "lastCallTime" to t.records.lastOrNull()?.get("callTime"),
        "lastCallConnectStateName" to (t.records.lastOrNull()?.get("connectStateName") ?: "未呼叫"),
    )

    private fun recordJson(body: JsonObject, t: Task): Map<String, Any?> {
        val connected = body.get("connectState")?.asInt ?: 0
        val hangup = body.get("hangupType")?.takeIf { !it.isJsonNull }?.asInt
        return mapOf(
            "userMobile" to t.userMobile, "userName" to t.userName, "connectState" to connected,
            "connectStateName" to if (connected == 1) "已接通" else "未接通",
            "callTime" to body.get("callTime")?.asString, "callDurationSec" to body.get("callDuration")?.asString,
            "ringDurationSec" to body.get("ringDuration")?.asString,
            "remark" to body.get("remark")?.asString, "ringTime" to body.get("ringTime")?.asString,
            "connectTime" to body.get("connectTime")?.takeIf { !it.isJsonNull }?.asString,
            "completeTime" to body.get("completeTime")?.takeIf { !it.isJsonNull }?.asString,
            // the app's hangupType: 0 never connected, 1 the customer hung up, 2 the caller ended the call
            "hangupType" to hangup, "hangupTypeName" to when (hangup) { 0 -> "未接通"; 1 -> "客户"; 2 -> "呼叫人"; else -> null },
        )
    }

    private fun enums(options: List<Pair<String, String>>) = mapOf(
        "commonEnumList" to listOf(mapOf("name" to "处理状态", "key" to "handleStatus", "type" to 0, "defaultTime" to emptyList<String>(),
            "children" to options.map { mapOf("label" to it.first, "value" to it.second, "selected" to false) }),
            mapOf("name" to "呼叫时间", "key" to "callTime", "type" to 2, "defaultTime" to emptyList<String>())),
        "searchEnumList" to listOf(mapOf("key" to "userMobile", "label" to "客户电话"), mapOf("key" to "userName", "label" to "客户姓名")),
    )

    private fun page(body: JsonObject, all: List<Any>): MockResponse {
        val current = body.get("current")?.asInt ?: 1
        val size = body.get("size")?.asInt ?: 10
        return backend.ok(mapOf(
            "current" to current, "size" to size, "total" to all.size, "pages" to (all.size + size - 1) / size,
            "records" to all.drop((current - 1) * size).take(size),
        ))
    }

    companion object {
        const val ENTERPRISE_ID = "7000001"

        /** The call SDK's access token of an agent, as init/config hands it out. */
        fun accessToken(userId: String): String = java.util.Base64.getEncoder().encodeToString("call:$userId".toByteArray())

        /** Two call tasks for tenant 1001, as the start command and the tests use them. */
        fun withDemoData(backend: BackendStandIn) = CallCentreStandIn(backend).install().apply {
            tasks["1001"] = mutableListOf(
                Task("p1", "13900001111", "王先生", "回访任务"),
                Task("p2", "13900002222", "李女士", "回访任务"),
            )
        }
    }
}
