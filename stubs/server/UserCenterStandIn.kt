// Stand-in for the tenant OA's account answers behind the me tab's settings: whether an account
// may be cancelled from the app (GET /small-oa/sys-user-api/can-account-cancellation/v1, answered
// with the entry's title and the tenant's cancellation page). Tenants and accounts are those of
// BackendStandIn; a tenant may switch cancellation off, and then the answer has no page.
// Changing the signed-in user's password (POST /small-oa/app/api/common/change-pwd/v1) checks the
// old password and the confirmation against what the user holds, then keeps the new one.
// A password reset by SMS code (ChangePasswordByCodeActivity, /small-oa/sys-user-api/forget-pwd/...):
// send-code "sends" a code to the signed-in user's phone (or the number sent), kept in [smsCodes];
// verification-code swaps a right code for a one-time reset token; forget-pwd/v1 keeps the new
// password of the account that token (forgetType 2) or the old password (forgetType 1) names.
// The me page's QR codes (GET /small-oa/api/wechat/qr-code/v1): one per WeChat platform the
// tenant set up in [qrPlatforms], each naming the signed-in user; its picture (/qr/...) a QR of the platform and user.
// The me tab (GET /small-oa/app/api/sys-user/personal-center/v4): the signed-in user's name and
// company and the tenant's me menu groups [mineMenus] (an entry's title and the link it opens).
// Whether the signed-in user's password still meets the rule (GET /small-oa/sys-user-api/verify_passWord_status/v1).
// The me tab's avatar (POST /small-oa/app/api/sys-user/change-avatar/v1, {fid, fileName}): a file the upload
// server holds becomes the signed-in user's avatar ([avatars]), which the me tab's answer then shows.
package server

class UserCenterStandIn(private val backend: BackendStandIn) {

    /** Ids of the tenants whose accounts can't be cancelled from the app. */
    val cancellationOff = mutableSetOf<String>()

    /** telephone -> the last code sent to it; reset token -> telephone. */
    val smsCodes = java.util.concurrent.ConcurrentHashMap<String, String>()
    private val resetTokens = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** tenant id -> the WeChat platforms (titles) its QR codes come from, the default one first. */
    val qrPlatforms = java.util.concurrent.ConcurrentHashMap<String, List<String>>()

    /** The me tab's menu groups: each a list of (entry title, link), shown in order. */
    val mineMenus: MutableList<List<Pair<String, String>>> = java.util.Collections.synchronizedList(mutableListOf())

    /** telephone -> the address of the user's avatar (none until they change it) */
    val avatars = java.util.concurrent.ConcurrentHashMap<String, String>()

    private fun account(call: BackendStandIn.Call): BackendStandIn.User? =
        call.body.get("userMobile")?.asString.orEmpty().let { if (it.isEmpty()) call.user else backend.users[it] }

    fun install(): UserCenterStandIn {
        backend.route("POST", "/small-oa/sys-user-api/forget-pwd/send-code/v1") { call ->
            val user = account(call) ?: return@route backend.fail(5000, "账号不存在")
            smsCodes[user.telephone] = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
            backend.ok(true) // the app counts an answer without data as failed
        }
        backend.route("POST", "/small-oa/sys-user-api/forget-pwd/verification-code/v1") { call ->
            val user = account(call) ?: return@route backend.fail(5000, "账号不存在")
            if (call.body.get("verificationCode")?.asString != smsCodes[user.telephone]) return@route backend.fail(5000, "验证码错误")
            smsCodes.remove(user.telephone)
            val token = java.util.UUID.randomUUID().toString()
            resetTokens[token] = user.telephone
            backend.ok(mapOf("verifyCode" to token))
        }
        backend.route("POST", "/small-oa/sys-user-api/forget-pwd/v1") { call ->
            val body = call.body
            val user = if (body.get("forgetType")?.asInt == 2) {
                resetTokens.remove(body.get("verifyCode")?.asString.orEmpty())?.let { backend.users[it] }
                    ?.takeIf { account(call)?.let { a -> a == it } ?: true } ?: return@route backend.fail(5000, "验证码已失效")
            } else {
                account(call)?.takeIf { it.password == body.get("oldPassWorld")?.asString } ?: return@route backend.fail(5000, "原密码错误")
            }
            user.password = body.get("newPassWorld")?.asString.orEmpty()
            backend.ok(true)
        }
        backend.route("GET", "/small-oa/api/wechat/qr-code/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val platforms = qrPlatforms[call.tenant?.id].orEmpty()
            backend.ok(mapOf("codeList" to platforms.mapIndexed { i, title ->
                mapOf("title" to title, "select" to (i == 0), "hint" to "扫码添加${user.name}（$title）",
                    "codeUrl" to "${backend.baseUrl}/qr/${call.tenant?.id}/${user.userId}/$i.png")
            }))
        }
        // a code's picture: a QR naming the platform, tenant and user, for a platform the tenant set up
        backend.route("GET", "/qr/*") { call ->
            val missing = okhttp3.mockwebserver.MockResponse().setResponseCode(404)
            val (tenantId, userId, index) = call.request.requestUrl!!.pathSegments.drop(1).takeIf { it.size == 3 } ?: return@route missing
            val title = qrPlatforms[tenantId]?.getOrNull(index.removeSuffix(".png").toIntOrNull() ?: -1)
            if (title == null || backend.users.values.none { it.userId == userId }) return@route missing
            AddOrderCodeStandIn.qrPicture("$title:$tenantId:$userId")
        }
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
        backend.route("GET", "/small-oa/sys-user-api/verify_passWord_status/v1") { call ->
            val password = call.user?.password ?: return@route backend.fail(401, "请先登录")
            backend.ok(password.length >= 8 && password.any { it.isDigit() } && password.any { it.isUpperCase() } && password.any { it.isLowerCase() })
        }
        backend.route("GET", "/small-oa/app/api/sys-user/personal-center/v4") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            backend.ok(mapOf(
                "user" to mapOf("userName" to user.name, "avatar" to avatars[user.telephone].orEmpty(), "signature" to call.tenant?.fullName),
                "list" to mineMenus.toList().map { group ->
                    mapOf("items" to group.map { (title, link) -> mapOf("menuName" to title, "title" to title, "link" to link, "icon" to "") })
                },
            ))
        }
        backend.route("POST", "/small-oa/app/api/sys-user/change-avatar/v1") { call ->
            val user = call.user ?: return@route backend.fail(401, "请先登录")
            val fid = call.body.get("fid")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val file = backend.files[fid] ?: return@route backend.fail(5000, "文件不存在")
            val url = "${backend.baseUrl}/files/$fid/${file.name}"
            avatars[user.telephone] = url
            // the app shows the answer's message once the avatar is changed
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(com.google.gson.Gson().toJson(mapOf("code" to 0, "msg" to "头像修改成功", "userMsg" to "头像修改成功", "data" to url)))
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
                    backend.ok(true) // the app takes a code-0 answer without data for a failure
                }
            }
        }
        return this
    }
}
