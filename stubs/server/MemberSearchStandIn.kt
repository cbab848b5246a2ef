// Stand-in for the tenant OA's home search (POST /small-oa/app/api/common/searchSomething/v2,
// body {userMobile, searchStatus}): a keyword that is a member's mobile number, or part of a
// member's name, answers that member's card (dataType 6: the member and the add-order button for
// them); anything else is refused with "no such member". Members come from [customers].
package server

import com.google.gson.JsonObject

class MemberSearchStandIn(private val backend: BackendStandIn, private val customers: CustomerStandIn) {

    fun install(): MemberSearchStandIn {
        backend.route("POST", "/small-oa/app/api/common/searchSomething/v2") { call -> search(call.body) }
        return this
    }

    private fun search(body: JsonObject): okhttp3.mockwebserver.MockResponse {
        val keyword = body.get("userMobile")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty().trim()
        val members = synchronized(customers.members) { customers.members.toList() }
        val member = members.firstOrNull { it.mobile == keyword }
            ?: members.firstOrNull { keyword.isNotEmpty() && keyword in it.userName }
            ?: return backend.fail(5000, "未找到该会员")
        val user = mapOf(
            "id" to member.userId.toString(), "name" to member.userName, "avatar" to "", "mobile" to member.mobile,
            "userSex" to if (member.male) "1" else "0", "isBirthDay" to false, "viewsCount" to 0,
        )
        val addOrder = mapOf("image" to "", "title" to "加单", "isIdentificationCodeAdd" to true,
            "link" to "/order/add?userId=${member.userId}&isIdentificationCodeAdd=1")
        return backend.ok(mapOf("dataType" to 6, "data" to mapOf("user" to user, "buttons" to listOf(addOrder))))
    }
}
