// Stand-in for the tenant OA's approval (work-flow) service behind the approvals hub
// (GET /small-oa/work-flow/app-workflow/v1): the four boxes of the signed-in user (started by me,
// waiting for me, handled by me, copied to me) with their counts and links, and the forms one can
// start, grouped. Without a session the boxes count every request of the tenant.
package server

class WorkflowStandIn(private val backend: BackendStandIn) {

    class Form(val group: String, val title: String, val link: String)

    class Request(val title: String, val starter: String, val approver: String, var done: Boolean = false, val copiedTo: List<String> = emptyList())

    val forms: MutableList<Form> = java.util.Collections.synchronizedList(mutableListOf())
    val requests: MutableList<Request> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(): WorkflowStandIn {
        backend.route("GET", "/small-oa/work-flow/app-workflow/v1") { call ->
            val me = call.user?.userId
            val all = synchronized(requests) { requests.toList() }
            fun box(name: String, mine: (Request) -> Boolean) =
                mapOf("menuIcon" to 0, "title" to name, "count" to all.count { mine(it) }, "link" to "${backend.baseUrl}/work-flow/$name")
            val groups = synchronized(forms) { forms.toList() }.groupBy { it.group }
            backend.ok(mapOf(
                "apply" to box("apply") { me == null || it.starter == me },
                "pending" to box("pending") { !it.done && (me == null || it.approver == me) },
                "processed" to box("processed") { it.done && (me == null || it.approver == me) },
                "copy" to box("copy") { it.copiedTo.isNotEmpty() && (me == null || me in it.copiedTo) },
                "list" to groups.map { (group, items) ->
                    mapOf("title" to group, "items" to items.map { mapOf("title" to it.title, "icon" to "", "link" to it.link) })
                },
            ))
        }
        return this
    }
}
