// Stand-in for the tenant OA's account answers behind the me tab's settings: whether an account
// may be cancelled from the app (GET /small-oa/sys-user-api/can-account-cancellation/v1, answered
// with the entry's title and the tenant's cancellation page). Tenants and accounts are those of
// BackendStandIn; a tenant may switch cancellation off, and then the answer has no page.
// Changing the signed-in user's password (POST /small-oa/app/api/common/change-pwd/v1) checks the
// old password and the confirmation against what the user holds, then keeps the new one.
package server

class UserCenterStandIn(private val backend: BackendStandIn) {

    /** Ids of the tenants whose accounts can't be cancelled from the app. */
    val cancellationOff = mutableSetOf<String>()

    fun install(): UserCenterStandIn {
        backend.route("GET", "/small-oa/sys-user-api/can-account-cancellation/v1") { call ->
            val tenant = call.tenant ?: return@route backend.fail(404, "租户不存在")
            if (tenant.id in cancellationOff) {
                return@route backend.ok(mapOf("name" to "账号注销", "url" to ""))
            }
            val page = backend.moaUrl(tenant.id) + "/#/account/cancel"
            backend.ok(
                mapOf(
                    "name" to "注销${tenant.shortName}账号",
                    "url" to (call.user?.let { "$page?userId=${it.userId}" } ?: page),
                )
            )
        }
        backend.route("POST", "/small-oa/app/api/common/change-pwd/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val body = call.body
            val newPassword = body.get("newPassWorld")?.asString.orEmpty()
            when {
                body.get("oldPassWorld")?.asString != user.password -> backend.fail(5000, "原密码错误")
                newPassword != body.get("confirmPassword")?.asString -> backend.fail(5000, "两次输入的新密码不一致")
                else -> {
                    user.password = newPassword
                    backend.ok(null)
                }
            }
        }
        return this
    }
}
