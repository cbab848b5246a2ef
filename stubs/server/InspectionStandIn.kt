// Stand-in for the tenant OA's phone inspection (/small-oa/adminApi/app/orderMachineCheck/*) and the
// sales-conversation recordings (/small-oa/oa-api/ai/recording/*): it holds one inspection template
// (steps of options with choices), starts a service record per order, keeps the answers, the current
// step and a pause the app sends, marks the record complete once every step is answered, and keeps each
// recording the app submits (the uploaded file's url and the order it belongs to), and each order whose
// recording the app reports ended by the app closing (POST .../terminateByAppClose/v1, {orderId, orderType}; no
// order: refused) in [terminated].
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class InspectionStandIn(private val backend: BackendStandIn) {

    class Choice(val choiceId: String, val text: String)
    class Option(val stepOptionId: String, val name: String, val type: Int, val required: Boolean, val choices: List<Choice>)
    class Step(val stepId: String, val stepName: String, val subStepName: String, val options: List<Option>)

    class Record(val serviceRecordId: String, val orderId: String?, val productName: String?, val isRecord: Boolean) {
        /** stepOptionId -> the answer (text, or the chosen ids) */
        val answers = ConcurrentHashMap<String, JsonObject>()
        val submittedSteps = mutableSetOf<String>()
        var currStepId: String? = null
        var currStepOptionId: String? = null
        var paused = false
        var complete = false
        var recordUrl: String? = null
    }

    class Recording(val orderId: String?, val orderType: String?, val recordingUrl: String?)

    var steps: List<Step> = listOf(
        Step("s1", "外观", "屏幕与边框", listOf(
            Option("o1", "屏幕是否有划痕", 1, true, listOf(Choice("c1", "无划痕"), Choice("c2", "有划痕"))),
        )),
        Step("s2", "功能", "通话与拍照", listOf(
            Option("o2", "功能说明", 3, true, emptyList()),
        )),
    )
    var isRecord = false
    val records = ConcurrentHashMap<String, Record>()
    val recordings = CopyOnWriteArrayList<Recording>()
    val terminated = CopyOnWriteArrayList<Recording>()
    private val ids = AtomicInteger(100)

    fun install(): InspectionStandIn {
        val base = "/small-oa/adminApi/app/orderMachineCheck"
        backend.route("GET", "$base/getPauseServer") { call ->
            val orderId = call.request.requestUrl!!.queryParameter("orderId")
            val paused = records.values.firstOrNull { it.orderId == orderId && it.paused && !it.complete }
            backend.ok(mapOf("serviceRecordId" to paused?.serviceRecordId, "isRecord" to (paused?.isRecord ?: false)))
        }
        backend.route("GET", "$base/getServer") { call ->
            val product = call.request.requestUrl!!.queryParameter("productName")
            backend.ok(mapOf(
                "serviceId" to "phone", "isRecord" to isRecord, "regulationUrl" to "${backend.baseUrl}/regulation",
                "service" to listOf(
                    mapOf("title" to "服务说明", "serviceList" to listOf(mapOf("title" to "", "content" to "电子验机按步骤检测手机", "type" to 1))),
                    mapOf("title" to "验机信息", "serviceList" to listOf(mapOf("title" to "验机商品", "content" to product, "type" to 3))),
                ),
            ))
        }
        backend.route("POST", "$base/startServer") { call ->
            val url = call.request.requestUrl!!
            val record = Record("r${ids.incrementAndGet()}", call.body.str("orderId") ?: url.queryParameter("orderId"),
                call.body.str("productName"), isRecord)
            records[record.serviceRecordId] = record
            backend.ok(mapOf("serviceRecordId" to record.serviceRecordId, "isRecord" to record.isRecord))
        }
        backend.route("GET", "$base/listStep") { call ->
            val record = records[call.arg("serviceRecordId")] ?: return@route backend.fail(404, "验机记录不存在")
            record.paused = false
            backend.ok(mapOf(
                "currStepId" to (record.currStepId ?: steps.first().stepId), "isComplete" to record.complete,
                "isRecord" to record.isRecord, "orderDetailUrl" to null, "serviceName" to "电子验机",
                "options" to steps.map { mapOf("stepId" to it.stepId, "stepName" to it.stepName, "subStepName" to it.subStepName) },
            ))
        }
        backend.route("GET", "$base/getStepData") { call ->
            val record = records[call.arg("serviceRecordId")] ?: return@route backend.fail(404, "验机记录不存在")
            val step = steps.firstOrNull { it.stepId == call.arg("currStepId") } ?: return@route backend.fail(404, "步骤不存在")
            backend.ok(mapOf(
                "currStepOptionId" to record.currStepOptionId?.takeIf { id -> step.options.any { it.stepOptionId == id } },
                "items" to step.options.map { option ->
                    val answer = record.answers[option.stepOptionId]
                    val chosen = answer?.get("choiceIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
                    mapOf(
                        "stepOptionId" to option.stepOptionId, "name" to option.name, "stepDescription" to null,
                        "stepGuide" to null, "required" to option.required, "type" to option.type,
                        "addProductPageUrl" to null, "addToCardUrl" to null, "noteEnable" to false,
                        "answer" to answer?.str("answer"), "addedServiceList" to emptyList<Any>(), "recommended" to null,
                        "choice" to option.choices.map { mapOf("choiceId" to it.choiceId, "text" to it.text, "isSelect" to (it.choiceId in chosen)) },
                    )
                },
            ))
        }
        backend.route("POST", "$base/answerStep") { call ->
            val record = records[call.body.str("serviceRecordId").orEmpty()] ?: return@route backend.fail(404, "验机记录不存在")
            val stepId = call.body.str("currStepId")
            call.body.get("items")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { item ->
                val option = item.asJsonObject
                option.str("stepOptionId")?.let { record.answers[it] = option }
            }
            stepId?.let { record.submittedSteps += it }
            record.currStepId = stepId
            record.currStepOptionId = call.body.str("currStepOptionId")
            call.body.str("recordUrl")?.let { record.recordUrl = it }
            record.paused = call.body.get("pause")?.asBoolean == true
            record.complete = steps.all { it.stepId in record.submittedSteps } &&
                steps.flatMap { it.options }.filter { it.required }.all { record.answers.containsKey(it.stepOptionId) }
            backend.ok(true)
        }
        backend.route("GET", "$base/deleteStepData") { call ->
            backend.ok(records.remove(call.arg("serviceRecordId")) != null)
        }
        backend.route("POST", "/small-oa/oa-api/ai/recording/submit/v1") { call ->
            val url = call.body.str("recordingUrl") ?: return@route backend.fail(5000, "录音文件地址为空")
            recordings += Recording(call.body.str("orderId"), call.body.str("orderType"), url)
            backend.ok(true)
        }
        backend.route("POST", "/small-oa/oa-api/ai/recording/terminateByAppClose/v1") { call ->
            val orderId = call.body.str("orderId")?.takeIf { it.isNotEmpty() } ?: return@route backend.fail(5000, "订单号为空")
            terminated += Recording(orderId, call.body.str("orderType"), null)
            backend.ok(true)
        }
        return this
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** A value the app sends as a header or, as its request builder does, as a parameter. */
    private fun BackendStandIn.Call.arg(key: String): String =
        request.getHeader(key) ?: request.requestUrl?.queryParameter(key) ?: body.str(key).orEmpty()
}
