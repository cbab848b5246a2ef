// Stand-in for the tenant OA's AI sales assistant answers (AppConfig.moaUrl + /small-oa/api/...):
// the Q&A drills (filters, the paged list, a drill's questions, submitted answers scored by how
// many of the reference answer's key words they contain), the practice role-plays (category tree,
// paged list with the passed and failed runs, detail, the next question of a chat and the verdict when it ends, the uploaded video) and the AI balance, which
// the recorded speech usage draws down. Registered on BackendStandIn; everything is kept per
// tenant and computed from what the app sends. The speech itself goes to SpeechStandIn.
package server

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap

class AssistantStandIn(private val backend: BackendStandIn) {

    class Question(val id: String, val title: String, val keywords: List<String>, val seconds: Long = 60) {
        var answer: String? = null
        var fid: String? = null
        var score: Int? = null
    }

    class Drill(val id: String, val title: String, val category: String, val questions: List<Question>)

    class Practice(val id: String, val title: String, val categoryId: String, val openers: List<String>) {
        val answers = mutableListOf<String>()
        var videoFid: String? = null
        /** Ended runs by verdict. */
        var passed = 0
        var failed = 0
    }

    val drills = ConcurrentHashMap<String, Drill>()
    val practices = ConcurrentHashMap<String, Practice>()
    val categories = linkedMapOf("c1" to "开场破冰", "c2" to "需求挖掘")

    /** Balance left per tenant, in speech units (characters or seconds); at 0 the checks fail. */
    val balance = ConcurrentHashMap<String, Int>()

    /** The API key handed to the app with each drill, for the speech service. */
    var apiKey = "demo-speech-key"

    fun install(): AssistantStandIn {
        val api = "/small-oa/api"
        backend.route("GET", "$api/saleInstantAnswer/enums/v1") {
            backend.ok(mapOf(
                "categoryList" to drills.values.map { it.category }.distinct().map { option(it, it) },
                "answerStatusList" to listOf(option("未答题", "0"), option("已答题", "1")),
                "answerResultList" to listOf(option("合格", "1"), option("不合格", "0")),
            ))
        }
        backend.route("POST", "$api/saleInstantAnswerUser/appList/v1") { call ->
            val title = call.body.text("title")
            val cats = call.body.getAsJsonArray("categoryIds")?.map { it.asString }
            val status = call.body.text("answerStatus")
            val list = drills.values.sortedBy { it.id }.filter { d ->
                (title.isNullOrEmpty() || title in d.title) && (cats.isNullOrEmpty() || d.category in cats) &&
                    (status == null || (d.questions.all { it.answer != null }) == (status == "1"))
            }
            page(call.body.get("current")?.asInt ?: 1, list.map { drillJson(it, false) })
        }
        backend.route("GET", "$api/saleInstantAnswerUser/appDetail/v1") { call ->
            val drill = drills[call.arg("id")] ?: return@route backend.fail(5000, "题目不存在")
            backend.ok(drillJson(drill, true))
        }
        backend.route("POST", "$api/saleInstantAnswerUser/submitAnswer/v1") { call ->
            val drill = drills[call.body.text("instantAnswerId")] ?: return@route backend.fail(5000, "题目不存在")
            val question = drill.questions.firstOrNull { it.id == call.body.text("questionId") }
                ?: return@route backend.fail(5000, "问题不存在")
            val answer = call.body.text("answerContent").orEmpty()
            question.answer = answer
            question.fid = call.body.text("answerVoiceFid")
            question.score = 100 * question.keywords.count { it in answer } / question.keywords.size.coerceAtLeast(1)
            backend.ok(mapOf("pageTitle" to null, "title" to "得分 ${question.score}", "message" to result(question.score!!)))
        }
        backend.route("GET", "$api/AiBalanceInfo/checkBalance/v1") { call ->
            val left = balance.getOrPut(call.tenant?.id.orEmpty()) { 10_000 }
            if (left > 0) backend.ok(true) else backend.fail(2009, "AI 余额不足，请联系管理员充值")
        }
        backend.route("POST", "$api/AiSaleCall/recordUsageAndDeductFee/v1") { call ->
            val used = listOf("characters", "duration", "usage").sumOf { call.body.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asInt ?: 0 }
            val left = balance.merge(call.tenant?.id.orEmpty(), 10_000 - used) { old, _ -> old - used }!!
            backend.ok(left)
        }
        backend.route("GET", "$api/salePractice/categoryTree/v2") {
            backend.ok(mapOf("categories" to categories.map { (id, name) ->
                mapOf("categoryId" to id, "categoryName" to name, "selected" to false, "subCategories" to emptyList<Any>())
            }))
        }
        backend.route("POST", "$api/salePracticeRecord/appList/v1") { call ->
            val ids = call.body.getAsJsonArray("categoryIds")?.map { it.asString }.orEmpty()
            val list = practices.values.sortedBy { it.id }.filter { ids.isEmpty() || it.categoryId in ids }
            page(call.body.get("current")?.asInt ?: 1, list.map { practiceJson(it) })
        }
        backend.route("GET", "$api/salePracticeRecord/appDetail/v1") { call ->
            val p = practices[call.arg("practiceId")] ?: return@route backend.fail(5000, "演练不存在")
            backend.ok(mapOf("result" to mapOf(
                "id" to p.id, "title" to p.title, "apiKey" to apiKey, "recordVideo" to true, "remainingSeconds" to 300,
                "practiceRecordId" to "r${p.id}", "questionList" to emptyList<Any>(), "startButtonText" to "开始演练",
                "reviewCategories" to listOf(mapOf("categoryId" to "1", "categoryName" to "对话回顾", "content" to review(p))),
            ), "questionList" to p.openers.zip(p.answers).map { (q, a) -> mapOf("title" to q, "answer" to a) }))
        }
        backend.route("POST", "$api/salePracticeRecord/chatWithAI/v1") { call ->
            val p = practices[call.body.text("practiceId")] ?: return@route backend.fail(5000, "演练不存在")
            call.body.text("answerContent")?.let { p.answers += it }
            val next = p.openers.getOrElse(p.answers.size) { "好的，我再考虑一下。" }
            // ended: the verdict counts the lines answered
            val ended = call.body.get("isEndPractice")?.takeIf { it.isJsonPrimitive }?.asBoolean == true
            if (ended) { if (p.answers.size >= p.openers.size) p.passed++ else p.failed++ }
            backend.ok(mapOf("practiceRecordId" to "r${p.id}", "title" to "${p.title}：共回答 ${p.answers.size} 句".takeIf { ended },
                "message" to (if (p.answers.size >= p.openers.size) "合格" else "不合格").takeIf { ended }, "question" to mapOf(
                "questionId" to "${p.id}-${p.answers.size}", "title" to next, "remainingSeconds" to 60, "isAnswerVisible" to false,
            )))
        }
        backend.route("POST", "$api/salePracticeRecord/startPractice/v1") { backend.ok(true) }
        backend.route("POST", "$api/salePracticeRecord/uploadAnswerVideo/v1") { call ->
            val p = practices.values.firstOrNull { "r${it.id}" == call.body.text("practiceRecordId") }
                ?: return@route backend.fail(5000, "演练记录不存在")
            p.videoFid = call.body.text("answerVideoFid")
            backend.ok(mapOf("practiceRecordId" to "r${p.id}"))
        }
        return this
    }

    /** The review of a role-play in markdown: each customer line with the answer given, then the recorded video. */
    private fun review(p: Practice): String = buildString {
        append("**${p.title}**：共回答 ${p.answers.size} 句\n\n| 顾客 | 回答 |\n| --- | --- |\n")
        p.openers.zip(p.answers).forEach { (q, a) -> append("| $q | ${a.replace("|", "\\|")} |\n") }
        p.videoFid?.let { append("\n<video src=\"${backend.baseUrl}/files/$it\"></video>\n") }
    }

    private fun result(score: Int) = if (score >= 60) "合格" else "不合格"

    private fun option(label: String, value: String) = mapOf("label" to label, "value" to value, "isSelected" to false)

    private fun drillJson(d: Drill, withQuestions: Boolean): Map<String, Any?> {
        val answered = d.questions.all { it.answer != null }
        val total = d.questions.mapNotNull { it.score }.takeIf { answered }?.average()?.toInt()
        return mapOf(
            "instantAnswerId" to d.id, "id" to d.id, "title" to d.title, "category" to d.category,
            // statusMessage is what the list says instead of opening the drill; an open drill has none and links to its page
            "status" to "进行中", "statusMessage" to "", "answerStatus" to if (answered) "已答题" else "未答题",
            "link" to "app/native/aiSalesAssistantQa?id=${d.id}",
            "statusColor" to "#1677FF", "statusBgColor" to "#E8F1FF", "apiKey" to apiKey,
            "score" to total?.toString(), "scoreStatus" to total?.let { result(it) }, "remainingSeconds" to 60,
            "questionList" to if (!withQuestions) null else d.questions.map {
                mapOf("questionId" to it.id, "title" to it.title, "remainingSeconds" to it.seconds, "answer" to it.answer,
                    "score" to it.score?.toString(), "isAnswerVisible" to (it.answer != null))
            },
        )
    }

    private fun practiceJson(p: Practice) = mapOf(
        "id" to p.id, "title" to p.title, "practiceCount" to p.answers.size.toString(), "hasPracticed" to p.answers.isNotEmpty(),
        "passCount" to p.passed.toString(), "unpassCount" to p.failed.toString(),
        "link" to "app/native/salePractice?id=${p.id}", "detailLink" to "app/native/salePracticeDetail?id=${p.id}",
    )

    private fun page(current: Int, all: List<Any>): MockResponse {
        val size = 10
        return backend.ok(mapOf(
            "current" to current, "size" to size, "total" to all.size, "pages" to (all.size + size - 1) / size,
            "records" to all.drop((current - 1) * size).take(size),
        ))
    }

    private fun BackendStandIn.Call.arg(name: String) =
        request.requestUrl?.queryParameter(name) ?: request.getHeader(name) ?: body.text(name)

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        /** One drill and one role-play for the demo tenant, as the start command and the tests use them. */
        fun withDemoData(backend: BackendStandIn) = AssistantStandIn(backend).install().apply {
            drills["d1"] = Drill("d1", "手机以旧换新话术", "以旧换新", listOf(
                Question("q1", "顾客问旧手机能抵多少钱，你怎么回答？", listOf("估价", "成色", "补贴")),
                Question("q2", "顾客担心数据泄露，你怎么回答？", listOf("清除", "数据", "安全")),
            ))
            practices["p1"] = Practice("p1", "进店顾客开场", "c1", listOf("你好，我随便看看。", "这款手机多少钱？"))
        }
    }
}
