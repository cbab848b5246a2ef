// Stand-in for the tenant OA's cloud label printer endpoints (/small-oa/print/new/): a store's
// printers, one printer's detail, whether a device id is bound, binding or editing a printer and
// removing it, and the print clients (/small-oa/print/config/client/v1, v2) a store's print choice lists:
// its printers. Keeps the printers with their store (named by its code from [areas] in a printer's
// detail); each answer is read from what was bound. The cloud printer service's command to a printer (POST
// /cloudPrinter/api/publishCommand/v1, printer-token <md5 of the day's yyyy-MM-dd> as the header the app's setHeader
// sends it as (or a parameter), {command, printerId}: the test
// print's self test), kept in the printer's [Printer.commands]; a wrong token, an unknown printer or no command: refused.
// Its firmware update (same token): checkForUpdate/v1 (GET, deviceId) offers the printer's [Printer.firmware] and the
// service's [latestFirmware] when that is another, else 当前没有可用更新; upgrade/v1 (POST {deviceId}) records the printer
// on the latest and has it sent to the printer ([sendFirmware]); a wrong token or an unknown printer: refused.
// Installed on a BackendStandIn like InventoryStandIn.
package server

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class PrinterStandIn(private val backend: BackendStandIn) {

    class Printer(val id: Int, val deviceId: String, @Volatile var areaId: String, @Volatile var remark: String) {
        @Volatile var wifiName: String? = null
        @Volatile var wifiPassword: String? = null
        /** The commands the cloud service was asked to send it, in order. */
        val commands: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()
        /** The firmware version it runs. */
        @Volatile var firmware = "1.0.0"
    }

    /** The newest printer firmware the cloud service holds (none unless a host gives one). */
    @Volatile var latestFirmware: String? = null
    /** How the cloud sends a printer (by device id) a firmware version over its Wi-Fi: a host joins it to the device near by. */
    @Volatile var sendFirmware: (deviceId: String, version: String) -> Unit = { _, _ -> }

    private val ids = AtomicInteger(1)
    val printers = ConcurrentHashMap<Int, Printer>()
    /** area id -> the store's code as the app's area list shows it (a printer's set-up names its store) */
    val areas = ConcurrentHashMap<String, String>()

    fun addPrinter(deviceId: String, areaId: String, remark: String): Printer =
        Printer(ids.getAndIncrement(), deviceId, areaId, remark).also { printers[it.id] = it }

    fun install(): PrinterStandIn {
        backend.route("POST", "$PRINT/printerList/v1") { call ->
            val areaId = call.body.str("areaId")
            backend.ok(mapOf("records" to printers.values.filter { it.areaId == areaId }.sortedBy { it.id }.map { bean(it) }))
        }
        backend.route("GET", "$PRINT/printer/detail/v1") { call ->
            val printer = printers[(call.request.requestUrl?.queryParameter("id") ?: call.request.getHeader("id"))?.toIntOrNull() ?: 0] ?: return@route backend.fail(5000, "打印机不存在")
            backend.ok(bean(printer))
        }
        backend.route("GET", "$PRINT/printer/exists/v1") { call ->
            val deviceId = call.request.requestUrl?.queryParameter("deviceId") ?: call.request.getHeader("deviceId")
            val printer = printers.values.firstOrNull { it.deviceId == deviceId }
            backend.ok(mapOf("exist" to (printer != null), "id" to (printer?.id ?: 0), "deviceId" to deviceId))
        }
        backend.route("POST", "$PRINT/printer/edit/v2") { call ->
            val id = call.body.str("id")?.toIntOrNull() ?: 0
            val deviceId = call.body.str("deviceId").orEmpty()
            val printer = printers[id] ?: printers.values.firstOrNull { it.deviceId == deviceId }
                ?: addPrinter(deviceId.ifEmpty { return@route backend.fail(5000, "缺少设备ID") }, "", deviceId)
            call.body.str("areaId")?.let { printer.areaId = it }
            call.body.str("remark")?.let { printer.remark = it }
            call.body.str("wifiName")?.let { printer.wifiName = it }
            call.body.str("wifiPassword")?.let { printer.wifiPassword = it }
            backend.ok(bean(printer))
        }
        backend.route("GET", "$PRINT/delete/*") { call ->
            val id = call.request.requestUrl?.pathSegments?.lastOrNull()?.toIntOrNull()
            if (id == null || printers.remove(id) == null) backend.fail(5000, "打印机不存在") else backend.ok(true)
        }
        // the store's print choice: its printers as print clients (the area as parameter or header)
        listOf("v1", "v2").forEach { v ->
            backend.route("GET", "/small-oa/print/config/client/$v") { call ->
                val areaId = call.request.requestUrl?.queryParameter("printAreaId") ?: call.request.getHeader("printAreaId")
                backend.ok(mapOf("clients" to printers.values.filter { it.areaId == areaId }.sortedBy { it.id }.map {
                    mapOf("clientName" to it.remark.ifEmpty { it.deviceId }, "clientId" to it.id.toString(), "newFlag" to true, "recentUse" to false)
                }))
            }
        }
        backend.route("POST", "/cloudPrinter/api/publishCommand/v1") { call ->
            if (!tokenOk(call)) return@route backend.fail(401, "token无效")
            val printer = printers.values.firstOrNull { it.deviceId == call.body.str("printerId") } ?: return@route backend.fail(5000, "打印机不存在")
            val command = call.body.str("command").orEmpty()
            if (command.isBlank()) return@route backend.fail(5000, "指令为空")
            printer.commands += command
            backend.ok(null)
        }
        backend.route("GET", "/cloudPrinter/api/checkForUpdate/v1") { call ->
            if (!tokenOk(call)) return@route backend.fail(401, "token无效")
            val deviceId = call.request.requestUrl?.queryParameter("deviceId") ?: call.request.getHeader("deviceId")
            val printer = printers.values.firstOrNull { it.deviceId == deviceId } ?: return@route backend.fail(5000, "打印机不存在")
            val latest = latestFirmware?.takeIf { it != printer.firmware } ?: return@route backend.fail(5000, "当前没有可用更新")
            backend.ok(mapOf("currentVersion" to printer.firmware, "latestVersion" to latest))
        }
        backend.route("POST", "/cloudPrinter/api/upgrade/v1") { call ->
            if (!tokenOk(call)) return@route backend.fail(401, "token无效")
            val printer = printers.values.firstOrNull { it.deviceId == call.body.str("deviceId") } ?: return@route backend.fail(5000, "打印机不存在")
            val latest = latestFirmware?.takeIf { it != printer.firmware } ?: return@route backend.fail(5000, "当前没有可用更新")
            printer.firmware = latest
            sendFirmware(printer.deviceId, latest)
            backend.ok(null)
        }
        return this
    }

    /** The cloud service's printer-token: the md5 of the day's yyyy-MM-dd, as the header the app's setHeader sends it as (or a parameter). */
    private fun tokenOk(call: BackendStandIn.Call): Boolean =
        backend.dayToken().equals(call.request.getHeader("printer-token") ?: call.request.requestUrl?.queryParameter("printer-token"), ignoreCase = true)

    private fun bean(p: Printer) = mapOf(
        "id" to p.id, "deviceId" to p.deviceId, "areaId" to p.areaId, "areaCode" to areas[p.areaId], "remark" to p.remark,
        "wifiName" to p.wifiName, "wifiPassword" to p.wifiPassword, "printerAvailable" to (p.wifiName != null), "wifiOnline" to false,
    )

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

    companion object {
        const val PRINT = "/small-oa/print/new"
    }
}
