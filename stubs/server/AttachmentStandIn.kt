// Stand-in for the tenant OA's attachment settings of an order (GET
// /small-oa/order/attachment-setting/need-upload-list/v2?orderId=): the attachments the tenant asks
// for (name, description, required) and, per order, the images already uploaded for each; and the
// submit of an order's uploaded files (POST /small-oa/sysAttachment/order/attachment-setting/upload/v2,
// body: the page's parameters and files[{fileName, fileUrl, attachmentSettingsId}]), which keeps
// each file under its setting and refuses a file for a setting the tenant has not. The same for a third-party
// recycle order (business 3): its attachments [recycleSettings] (GET /small-oa/recover/third-recycle/file-upload-tpl/v1?orderId=)
// and its files (POST /small-oa/recover/third-recycle/upload-file/v1, the page's parameters and files[...]), kept in
// [recycleUploads]; no order, or a file for a setting it has not: refused.
package server

import java.util.concurrent.ConcurrentHashMap

class AttachmentStandIn(private val backend: BackendStandIn) {

    class Setting(val id: String, val name: String, val description: String, val require: Boolean)

    val settings = mutableListOf<Setting>()
    /** order id -> setting id -> uploaded image address. */
    val uploads = ConcurrentHashMap<String, MutableMap<String, String>>()
    val recycleSettings = mutableListOf<Setting>()
    /** recycle order id -> setting id -> uploaded image address. */
    val recycleUploads = ConcurrentHashMap<String, MutableMap<String, String>>()

    fun install(): AttachmentStandIn {
        backend.route("GET", "/small-oa/order/attachment-setting/need-upload-list/v2") { call ->
            val orderId = call.request.requestUrl?.queryParameter("orderId")
                ?: return@route backend.fail(400, "缺少订单号")
            val uploaded = uploads[orderId].orEmpty()
            backend.ok(mapOf(
                "showWatermark" to false,
                "attachmentSettingsList" to settings.map {
                    mapOf("id" to it.id, "name" to it.name, "description" to it.description, "require" to it.require,
                        "uploadedImage" to uploaded[it.id], "imageType" to 0)
                },
            ))
        }
        backend.route("POST", "/small-oa/sysAttachment/order/attachment-setting/upload/v2") { call ->
            val orderId = call.body.get("orderId")?.asString ?: return@route backend.fail(400, "缺少订单号")
            val checks = call.body.getAsJsonArray("files")?.map { it.asJsonObject }.orEmpty().map { file ->
                val id = file.get("attachmentSettingsId")?.asString
                val known = settings.any { it.id == id }
                if (known) uploads.getOrPut(orderId) { ConcurrentHashMap() }[id!!] = file.get("fileUrl").asString
                mapOf("filename" to file.get("fileName")?.asString, "attachmentSettingsId" to id, "errorMsg" to if (known) null else "无此附件项")
            }
            backend.ok(mapOf("tips" to checks.mapNotNull { it["errorMsg"] }.firstOrNull(), "fileCheckResultDTOS" to checks))
        }
        backend.route("GET", "/small-oa/recover/third-recycle/file-upload-tpl/v1") { call ->
            val orderId = call.request.requestUrl?.queryParameter("orderId") ?: return@route backend.fail(400, "缺少订单号")
            val uploaded = recycleUploads[orderId].orEmpty()
            backend.ok(mapOf("showWatermark" to false, "attachmentSettingsList" to recycleSettings.map {
                mapOf("id" to it.id, "name" to it.name, "description" to it.description, "require" to it.require,
                    "uploadedImage" to uploaded[it.id], "imageType" to 0)
            }))
        }
        backend.route("POST", "/small-oa/recover/third-recycle/upload-file/v1") { call ->
            val orderId = call.body.get("orderId")?.asString ?: return@route backend.fail(400, "缺少订单号")
            val files = call.body.getAsJsonArray("files")?.map { it.asJsonObject }.orEmpty()
            if (files.isEmpty()) return@route backend.fail(5000, "没有上传文件")
            if (files.any { f -> recycleSettings.none { it.id == f.get("attachmentSettingsId")?.asString } }) return@route backend.fail(5000, "无此附件项")
            files.forEach { recycleUploads.getOrPut(orderId) { ConcurrentHashMap() }[it.get("attachmentSettingsId").asString] = it.get("fileUrl").asString }
            backend.ok(true)
        }
        return this
    }
}
