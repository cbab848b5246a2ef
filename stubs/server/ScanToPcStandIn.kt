// Stand-in for the tenant OA's scan-to-PC services. File drop (POST /small-oa/app/upload/qrCode/v1):
// the phone posts the files it uploaded to the upload server ({"list": [{fid, fileName}], plus the
// parameters of the PC's QR code}); each file must be one the upload server holds, and the drops
// are kept for the PC session the QR parameters name. PC certificate: the PC's QR key gives its
// device and the certificate types it may ask for (GET .../sys-user-certificate/apply/relate-info/v2),
// and an application names the store area, PC location, a type and that device (POST .../apply/v2).
// PC sign-in: a PC shows a QR code with a key from [pendingLogins]; the phone's confirmation (POST
// /small-oa/app/api/sys-user/qr-code-login/v1, {searchValue: key}) signs that PC in as the phone's
// signed-in user, once ([signedIn]: key -> the user's phone); an unknown or used key is refused. An admin PC's
// key comes as the uuid of GET /small-oa/app/api/sys-user/login/9xun/v1 and is signed in the same way.
// Codes sent to a PC: after a PC's scan QR (jiuxunyun://app/pcScan?...) a scanned code goes out with that QR's
// parameters (POST /small-oa/app/api/common/scan-product-barcode/v1, {..., scanContent}); after its IMEI QR
// (app/uploadImeiToMq?...) the scanned serial goes out as the QR's imei (POST .../sys-user/code/message/v1);
// each is kept in [sentCodes] with the parameters naming the PC's page; one without its code is refused.
// Installing a PC's certificate (its QR pcCer...cert/install?key=, GET .../sys-user-certificate/install/v2?key=):
// the PC that showed the key must have applied for one ([applications]); it is then installed ([installed]).
package server

import com.google.gson.JsonObject

class ScanToPcStandIn(private val backend: BackendStandIn) {

    class Pc(val key: String, val deviceId: String, val types: Map<Int, String>)
    class Application(val deviceId: String, val type: Int, val areaId: String, val location: String, val comment: String)

    val pcs: MutableList<Pc> = java.util.Collections.synchronizedList(mutableListOf())
    val applications: MutableList<Application> = java.util.Collections.synchronizedList(mutableListOf())

    class Drop(val qrParams: Map<String, String>, val files: List<Pair<String, String>>)

    val drops: MutableList<Drop> = java.util.Collections.synchronizedList(mutableListOf())

    /** A code sent to a PC's page: the page's QR parameters and the code scanned. */
    class SentCode(val params: Map<String, String>, val code: String)

    val sentCodes: MutableList<SentCode> = java.util.Collections.synchronizedList(mutableListOf())

    /** Device ids of the PCs whose certificate is installed. */
    val installed: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    val pendingLogins: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    val signedIn = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun install(): ScanToPcStandIn {
        backend.route("POST", "/small-oa/app/upload/qrCode/v1") { call -> drop(call.body) }
        backend.route("GET", "/small-oa/sys/sys-user-certificate/apply/relate-info/v2") { call ->
            val key = call.request.requestUrl!!.queryParameter("key").orEmpty()
            val pc = synchronized(pcs) { pcs.firstOrNull { it.key == key } } ?: return@route backend.fail(5000, "二维码已失效")
            backend.ok(mapOf("deviceId" to pc.deviceId, "certificateType" to pc.types.map { mapOf("label" to it.value, "value" to it.key) }))
        }
        backend.route("POST", "/small-oa/sys/sys-user-certificate/apply/v2") { call -> apply(call.body) }
        backend.route("POST", "/small-oa/app/api/common/scan-product-barcode/v1") { call -> send(call.body, "scanContent") }
        backend.route("POST", "/small-oa/app/api/sys-user/code/message/v1") { call -> send(call.body, "imei") }
        backend.route("GET", "/small-oa/sys/sys-user-certificate/install/v2") { call ->
            val key = call.request.requestUrl!!.queryParameter("key").orEmpty()
            val pc = synchronized(pcs) { pcs.firstOrNull { it.key == key } } ?: return@route backend.fail(5000, "二维码已失效")
            if (synchronized(applications) { applications.none { it.deviceId == pc.deviceId } }) return@route backend.fail(5000, "该电脑未申请证书")
            installed += pc.deviceId
            backend.ok(true)
        }
        backend.route("POST", "/small-oa/app/api/sys-user/qr-code-login/v1") { call -> signIn(call, call.body.str("searchValue").orEmpty()) }
        // The admin PC's QR (app/pcAdminLogin?key=): the phone sends the key as uuid and signs that PC in the same way;
        // without a uuid the call is the web pages' sign-in link, answered as before.
        val webLink = backend.routeOf("GET", "/small-oa/app/api/sys-user/login/9xun/v1")!!
        backend.route("GET", "/small-oa/app/api/sys-user/login/9xun/v1") { call ->
            call.request.requestUrl?.queryParameter("uuid")?.let { signIn(call, it) } ?: webLink(call)
        }
        return this
    }

    /** Signs the PC that showed [key] in as the caller, once. */
    private fun signIn(call: BackendStandIn.Call, key: String): okhttp3.mockwebserver.MockResponse {
        val user = call.user ?: return backend.fail(401, "请先登录")
        if (!pendingLogins.remove(key)) return backend.fail(5000, "二维码已失效")
        signedIn[key] = user.telephone
        return backend.ok("登录成功")
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    private fun apply(body: JsonObject) = run {
        val pc = synchronized(pcs) { pcs.firstOrNull { it.deviceId == body.str("deviceId") } } ?: return@run backend.fail(5000, "设备不存在")
        val type = body.str("type")?.toIntOrNull()?.takeIf { it in pc.types } ?: return@run backend.fail(5000, "请选择电脑类型")
        val area = body.str("areaId")?.takeIf { it.isNotEmpty() } ?: return@run backend.fail(5000, "请选择电脑所在地区")
        val location = body.str("pcLocation")?.takeIf { it.isNotEmpty() } ?: return@run backend.fail(5000, "请输入电脑位置")
        applications += Application(pc.deviceId, type, area, location, body.str("comment").orEmpty())
        backend.ok(true)
    }

    private fun send(body: JsonObject, codeKey: String) = run {
        val code = body.str(codeKey)?.takeIf { it.isNotEmpty() } ?: return@run backend.fail(5000, "请扫描条码")
        val params = body.entrySet().filter { it.key != codeKey && it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        sentCodes += SentCode(params, code)
        backend.ok(true)
    }

    private fun drop(body: JsonObject) = run {
        val list = body.get("list")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        if (list.isEmpty()) return@run backend.fail(5000, "请选择上传文件")
        val files = list.map { (it.get("fid")?.asString ?: "") to (it.get("fileName")?.asString ?: "") }
        if (files.any { (fid, _) -> backend.files[fid] == null }) return@run backend.fail(5000, "文件不存在")
        val params = body.entrySet().filter { it.key != "list" && it.value.isJsonPrimitive }.associate { it.key to it.value.asString }
        drops += Drop(params, files)
        backend.ok("已上传${files.size}个文件到电脑")
    }
}
