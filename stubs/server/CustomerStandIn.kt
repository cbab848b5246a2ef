// Stand-in for the tenant OA's member (customer) service behind the home tab's member search:
// the staff member's own customers, paged and filtered by keyword (GET /small-oa/sys/my-customer,
// ten a page) and registering a new member (POST /small-oa/customer/register/v1, refused when the
// mobile number is empty or already a member). Answers come from the members it holds.
package server

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CustomerStandIn(private val backend: BackendStandIn) {

    class Member(val userId: Int, val userName: String, val mobile: String, val male: Boolean = true, val staffId: Int = 0,
                 val updated: LocalDateTime = LocalDateTime.now())

    val members: MutableList<Member> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): CustomerStandIn {
        backend.route("GET", "/small-oa/sys/my-customer") { call ->
            val q = call.request.requestUrl!!
            val keyword = q.queryParameter("keyword").orEmpty().trim()
            val current = q.queryParameter("current")?.toIntOrNull() ?: 1
            val found = snapshot().filter { keyword.isEmpty() || keyword in it.userName || keyword in it.mobile }
            backend.ok(mapOf(
                "records" to found.drop((current - 1) * PAGE).take(PAGE).map {
                    mapOf("userId" to it.userId, "userName" to it.userName, "nickName" to it.userName, "mobile" to it.mobile,
                        "headImg" to "", "classImage" to "", "follow" to false, "staffId" to it.staffId, "userclass" to 1,
                        "userclassName" to "普通会员", "updateTime" to it.updated.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")))
                },
                "total" to found.size, "size" to PAGE, "current" to current, "pages" to (found.size + PAGE - 1) / PAGE,
            ))
        }
        backend.route("POST", "/small-oa/customer/register/v1") { call -> register(call.body) }
        return this
    }

    private fun snapshot() = synchronized(members) { members.toList() }.sortedByDescending { it.updated }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun register(body: JsonObject) = synchronized(members) {
        val mobile = body.str("userMobile").orEmpty()
        when {
            mobile.isEmpty() -> backend.fail(5000, "手机号不能为空")
            members.any { it.mobile == mobile } -> backend.fail(5000, "该手机号已是会员")
            else -> {
                val id = (members.maxOfOrNull { it.userId } ?: 10000) + 1
                members += Member(id, body.str("userName")?.takeIf { it.isNotEmpty() } ?: mobile, mobile, body.get("userSex")?.asBoolean ?: true)
                backend.ok(id.toString())
            }
        }
    }

    companion object {
        private const val PAGE = 10
    }
}
