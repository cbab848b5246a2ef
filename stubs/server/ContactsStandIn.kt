// Stand-in for the tenant OA's address book: the contact cache the app downloads in the protobuf
// wire format (GET /small-oa/api/app/protobuf/listUpdate?version=, read by
// ContactCacheProtobufData.Response.parseFrom) and a department's live header data
// (GET /small-oa/app/api/sys-user/address-book/v4, header departId). Keeps its own departments and
// staff; every change bumps the version, and a request with the current version gets a partial
// answer with no changes, any other version the full list.
package server

import com.google.protobuf.CodedOutputStream
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream

class ContactsStandIn(private val backend: BackendStandIn) {

    class Depart(val id: Int, val name: String, val parentId: Int, val departType: Int, val code: String)

    class Staff(val id: Int, val name: String, val departId: Int, val mobile: String, val workDuty: String)

    val departs = LinkedHashMap<Int, Depart>()
    val staff = LinkedHashMap<Int, Staff>()
    private var revision = 0

    val version: String get() = "v$revision"

    fun addDepart(id: Int, name: String, parentId: Int, departType: Int = 1, code: String = "D$id") {
        departs[id] = Depart(id, name, parentId, departType, code)
        revision++
    }

    fun addStaff(id: Int, name: String, departId: Int, mobile: String, workDuty: String) {
        staff[id] = Staff(id, name, departId, mobile, workDuty)
        revision++
    }

    fun install(): ContactsStandIn {
        backend.route("GET", "/small-oa/api/app/protobuf/listUpdate") { call ->
            val asked = call.request.requestUrl?.queryParameter("version")
            MockResponse().setHeader("Content-Type", "application/x-protobuf")
                .setBody(Buffer().write(encode(full = asked != version)))
        }
        backend.route("GET", "/small-oa/app/api/sys-user/address-book/v4") { call ->
            val depart = call.request.getHeader("departId")?.toIntOrNull()?.let { departs[it] }
                ?: return@route backend.fail(404, "部门不存在")
            backend.ok(mapOf("departInfo" to departData(depart), "departRouter" to router(depart).map { departData(it) }))
        }
        return this
    }

    private fun router(depart: Depart): List<Depart> =
        generateSequence(depart) { departs[it.parentId] }.toList().asReversed()

    private fun departData(depart: Depart) = mapOf(
        "departId" to depart.id.toString(),
        "departName" to depart.name,
        "departCode" to depart.code,
        "departType" to depart.departType,
        "personCount" to staff.values.count { it.departId == depart.id },
    )

    /** Response: 1 lv, 2 full, 3 users, 4 departs (field numbers of ContactCacheProtobufData). */
    private fun encode(full: Boolean): ByteArray = message { out ->
        out.writeString(1, version)
        if (full) {
            out.writeBool(2, true)
            staff.values.forEach { s ->
                out.writeByteArray(3, message {
                    it.writeInt32(1, s.id); it.writeString(2, s.name); it.writeString(4, s.mobile)
                    it.writeString(5, s.workDuty); it.writeInt32(8, s.departId)
                })
            }
            departs.values.forEach { d ->
                out.writeByteArray(4, message {
                    it.writeInt32(1, d.id); it.writeString(2, d.name); it.writeString(3, d.code)
                    it.writeInt32(4, d.departType); it.writeInt32(5, d.parentId)
                })
            }
        }
    }

    private fun message(write: (CodedOutputStream) -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        write(out)
        out.flush()
        return bytes.toByteArray()
    }

    companion object {
        /** A head office with one store and the demo account's colleagues. */
        fun withDemoData(backend: BackendStandIn): ContactsStandIn = ContactsStandIn(backend).apply {
            addDepart(1, "总部", 0)
            addDepart(2, "一号门店", 1, departType = 2, code = "S001")
            addStaff(1000, "演示用户", 1, BackendStandIn.DEMO_PHONE, "店长")
            addStaff(1001, "张三", 2, "13800138001", "店员")
        }.install()
    }
}
