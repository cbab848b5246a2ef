// Stand-in for the tenant OA's film-cutting endpoints: the screen-protector catalogue
// (/small-oa/api/talnolia/product/: products by keyword, a product's cut films, a store's hot and
// new products, a film pushed to the platform) and the store's Wi-Fi film cutters
// (/small-oa/api/talnoLia/wifi/: list, detail, bind, edit, remove, the ways to cut, a cut sent to a
// cutter). Keeps the films, the cutters with their store (named from [areas]) and every cut sent;
// hot products are the ones cut most. No machine is driven. The film cutting service's firmware update
// (/filmCuttingService/thirdParty/api/, cuttingToken <md5 of the day's yyyy-MM-dd> as the header the app's setHeader sends
// it as): checkForUpdate/v1 (GET, cuttingMachineId: the identity) offers the cutter's [Cutter.firmware] and the service's
// [latestFirmware] when that is another, else 当前没有可用更新; upgrade/v1 (POST {cuttingMachineId}) records the cutter on
// the latest and has it sent to the cutter ([sendFirmware]); a wrong token or an unknown cutter: refused.
// Installed on a BackendStandIn like PrinterStandIn.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class LannoTecStandIn(private val backend: BackendStandIn) {

    class Film(val id: String, val productId: String, val productName: String, val title: String, val pltContent: String)

    class Cutter(val id: Int, val deviceIdentity: String, @Volatile var areaCode: String, @Volatile var deviceName: String) {
        @Volatile var online = true
        @Volatile var wifiName: String? = null
        @Volatile var wifiPassword: String? = null
        @Volatile var speed = 0
        @Volatile var pressure = 0
        /** The firmware version it runs. */
        @Volatile var firmware = "1.0.0"
    }

    /** A cut sent: to a cutter (null when pushed to the platform), for a film, at a store. */
    class Cut(val cutterId: Int?, val film: Film, val areaCode: String?)

    private val ids = AtomicInteger(1)
    val films = CopyOnWriteArrayList<Film>()
    val cutters = ConcurrentHashMap<Int, Cutter>()
    val cuts = CopyOnWriteArrayList<Cut>()
    /** area code -> the store's name as the app's area list shows it (a cutter's detail names its store) */
    val areas = ConcurrentHashMap<String, String>()
    /** The newest cutter firmware the film cutting service holds (none unless a host gives one). */
    @Volatile var latestFirmware: String? = null
    /** How the service sends a cutter (by identity) a firmware version over its Wi-Fi: a host joins it to the device near by. */
    @Volatile var sendFirmware: (deviceIdentity: String, version: String) -> Unit = { _, _ -> }

    fun addFilm(id: String, productId: String, productName: String, title: String) =
        Film(id, productId, productName, title, "PLT:$productId:$id").also { films += it }

    fun addCutter(deviceIdentity: String, areaCode: String, deviceName: String) =
        Cutter(ids.getAndIncrement(), deviceIdentity, areaCode, deviceName).also { cutters[it.id] = it }

    fun install(): LannoTecStandIn {
        backend.route("GET", "$PRODUCT/getProductInfoByKeyWord") { call ->
            val keyWord = call.query("keyWord").orEmpty()
            backend.ok(products(films.filter { it.productName.contains(keyWord, ignoreCase = true) }))
        }
        backend.route("GET", "$PRODUCT/getProductTalnoLiaDataByPidOrImei") { call ->
            val productId = call.query("productId").orEmpty()
            val name = call.query("productName").orEmpty()
            val found = if (productId.isNotEmpty()) films.filter { it.productId == productId }
            else films.filter { name.isNotEmpty() && it.productName.contains(name, ignoreCase = true) }
            backend.ok(found.map { mapOf("id" to it.id, "productId" to it.productId, "title" to it.title, "pltContent" to it.pltContent) })
        }
        backend.route("GET", "$PRODUCT/getHotAndNewTalnoLiaProductByArea") { call ->
            val hot = cuts.groupBy { it.film.productId }.entries.sortedByDescending { it.value.size }.map { it.value.first().film }
            backend.ok(mapOf("areaId" to call.query("area"), "hotTalnoLia" to products(hot), "newTalnoLia" to products(films.reversed()).take(5)))
        }
        backend.route("POST", "$PRODUCT/pushPltContent/v2") { call ->
            val film = films.firstOrNull { it.id == call.body.str("id") } ?: return@route backend.fail(5000, "切膜数据不存在")
            cuts += Cut(null, film, call.body.str("appAreaId"))
            backend.ok(true)
        }
        backend.route("GET", "$WIFI/list") { call ->
            val areaCode = call.query("areaCode")
            val only = call.query("cswId")?.toIntOrNull()
            val list = cutters.values.filter { (only == null && it.areaCode == areaCode) || it.id == only }.sortedBy { it.id }
            backend.ok(mapOf("deviceList" to list.map {
                mapOf("id" to it.id, "deviceName" to it.deviceName, "deviceIdentity" to it.deviceIdentity, "online" to it.online)
            }))
        }
        backend.route("GET", "$WIFI/info") { call ->
            val cutter = cutters[call.query("id")?.toIntOrNull() ?: 0] ?: return@route backend.fail(5000, "切膜机不存在")
            backend.ok(detail(cutter))
        }
        backend.route("POST", "$WIFI/add") { call ->
            val identity = call.body.str("deviceIdentity").orEmpty().ifEmpty { return@route backend.fail(5000, "缺少设备标识") }
            val cutter = cutters.values.firstOrNull { it.deviceIdentity == identity } ?: addCutter(identity, "", "切膜机$identity")
            backend.ok(detail(cutter))
        }
        backend.route("POST", "$WIFI/update") { call ->
            val cutter = cutters[call.body.str("id")?.toIntOrNull() ?: 0] ?: return@route backend.fail(5000, "切膜机不存在")
            call.body.str("deviceName")?.let { cutter.deviceName = it }
            call.body.str("areaCode")?.let { cutter.areaCode = it }
            call.body.str("wifiName")?.let { cutter.wifiName = it }
            call.body.str("wifiPassword")?.let { cutter.wifiPassword = it }
            call.body.str("speed")?.toIntOrNull()?.let { cutter.speed = it }
            call.body.str("pressure")?.toIntOrNull()?.let { cutter.pressure = it }
            backend.ok(detail(cutter))
        }
        backend.route("GET", "$WIFI/remove") { call ->
            if (cutters.remove(call.query("id")?.toIntOrNull() ?: 0) == null) backend.fail(5000, "切膜机不存在") else backend.ok(true)
        }
        backend.route("GET", "$WIFI/chooseList/v2") { call ->
            val chosen = call.query("cswId")?.toIntOrNull() ?: 0
            val ways = listOf(mapOf("id" to 0, "deviceName" to "普通切膜", "type" to 0, "choose" to (chosen == 0))) +
                cutters.values.filter { it.areaCode == call.query("areaCode") || it.id == chosen }.sortedBy { it.id }.map {
                    mapOf("id" to it.id, "deviceName" to it.deviceName, "deviceIdentity" to it.deviceIdentity, "online" to it.online,
                        "type" to 1, "choose" to (it.id == chosen), "outfield" to (it.areaCode != call.query("areaCode")))
                }
            backend.ok(mapOf("deviceList" to ways, "showNormalModelButton" to (chosen != 0)))
        }
        backend.route("GET", "$WIFI/clear") { _ -> backend.ok(true) }
        backend.route("POST", "$WIFI/cut") { call ->
            val cutter = cutters[call.body.str("id")?.toIntOrNull() ?: 0] ?: return@route backend.fail(5000, "切膜机不存在")
            if (!cutter.online) return@route backend.fail(5000, "切膜机不在线")
            if (call.body.str("isTest") == "true") return@route message("测试指令已发送到${cutter.deviceName}")
            val film = films.firstOrNull { it.id == call.body.str("screenId") } ?: return@route backend.fail(5000, "切膜数据不存在")
            cuts += Cut(cutter.id, film, cutter.areaCode)
            message("已发送到${cutter.deviceName}")
        }
        backend.route("GET", "$FIRMWARE/checkForUpdate/v1") { call ->
            if (!tokenOk(call)) return@route backend.fail(401, "token无效")
            val cutter = cutters.values.firstOrNull { it.deviceIdentity == call.query("cuttingMachineId") } ?: return@route backend.fail(5000, "切膜机不存在")
            val latest = latestFirmware?.takeIf { it != cutter.firmware } ?: return@route backend.fail(5000, "当前没有可用更新")
            message("检测到新版本$latest（当前${cutter.firmware}），请点击更新按钮进行更新", mapOf("currentVersion" to cutter.firmware, "latestVersion" to latest))
        }
        backend.route("POST", "$FIRMWARE/upgrade/v1") { call ->
            if (!tokenOk(call)) return@route backend.fail(401, "token无效")
            val cutter = cutters.values.firstOrNull { it.deviceIdentity == call.body.str("cuttingMachineId") } ?: return@route backend.fail(5000, "切膜机不存在")
            val latest = latestFirmware?.takeIf { it != cutter.firmware } ?: return@route backend.fail(5000, "当前没有可用更新")
            cutter.firmware = latest
            sendFirmware(cutter.deviceIdentity, latest)
            backend.ok(null)
        }
        return this
    }

    private fun products(list: List<Film>) =
        list.distinctBy { it.productId }.map { mapOf("productId" to it.productId, "productName" to it.productName) }

    private fun detail(c: Cutter) = mapOf(
        "id" to c.id, "areaCode" to c.areaCode, "area" to areas[c.areaCode], "deviceIdentity" to c.deviceIdentity, "deviceName" to c.deviceName,
        "pressure" to c.pressure, "speed" to c.speed, "onLine" to c.online, "wifiName" to c.wifiName, "wifiPassword" to c.wifiPassword,
    )

    /** A success whose message the app shows. */
    private fun message(text: String, data: Any? = null): MockResponse = MockResponse().setHeader("Content-Type", "application/json;charset=utf-8")
        .setBody(Gson().toJson(mapOf("code" to 0, "msg" to text, "userMsg" to text, "data" to data)))

    /** The service's cuttingToken: the md5 of the day's yyyy-MM-dd (a header, or a parameter). */
    private fun tokenOk(call: BackendStandIn.Call): Boolean =
        backend.dayToken().equals(call.request.getHeader("cuttingToken") ?: call.query("cuttingToken"), ignoreCase = true)

    private fun BackendStandIn.Call.query(key: String): String? = request.requestUrl?.queryParameter(key)

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val PRODUCT = "/small-oa/api/talnolia/product"
        const val WIFI = "/small-oa/api/talnoLia/wifi"
        const val FIRMWARE = "/filmCuttingService/thirdParty/api"
    }
}
