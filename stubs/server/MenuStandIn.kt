// Stand-in for the tenant OA's workbench menus: the menu tree of a tenant (POST
// /small-oa/app/api/main-page/menu/v4: main menus, their categories and the work apps in them,
// each app with the route or page its url opens) and each user's home apps as the menu editor
// saves them (POST .../sys-user/address-book/save/myMenu/v2, kept in the order sent, only apps
// the tree holds, at most 19); the home menu floor (associated homeMenu) then serves the user's saved apps.
package server

import com.google.gson.JsonObject

class MenuStandIn(private val backend: BackendStandIn) {

    class App(val id: String, val name: String, val url: String)

    /** main menu title -> category title -> apps, in the order added. */
    val tree = LinkedHashMap<String, LinkedHashMap<String, MutableList<App>>>()

    /** The home apps each staff id saved, in the saved order. */
    val savedMenus = LinkedHashMap<String, List<App>>()

    fun addApp(mainMenu: String, category: String, app: App): MenuStandIn {
        tree.getOrPut(mainMenu) { LinkedHashMap() }.getOrPut(category) { mutableListOf() } += app
        return this
    }

    fun install(): MenuStandIn {
        backend.route("POST", "/small-oa/app/api/main-page/menu/v4") { backend.ok(menuTree()) }
        backend.route("POST", "/small-oa/app/api/sys-user/address-book/save/myMenu/v2") { save(it.body) }
        backend.floorItems["homeMenu"] = { call ->
            call.user?.let { savedMenus[it.userId] }?.map {
                mapOf("id" to it.id, "title" to it.name, "link" to it.url, "content" to "", "image" to "", "isNew" to false, "type" to 0)
            }
        }
        return this
    }

    private fun appJson(app: App, itemType: Int) =
        mapOf("id" to app.id, "name" to app.name, "title" to app.name, "url" to app.url, "icon" to "", "image" to "", "itemType" to itemType)

    private fun menuTree() = tree.entries.mapIndexed { m, (main, categories) ->
        mapOf(
            "id" to "m$m", "name" to main, "title" to main, "itemType" to 0,
            "children" to categories.entries.mapIndexed { c, (category, apps) ->
                mapOf("id" to "m$m-c$c", "name" to category, "title" to category, "itemType" to 1,
                    "children" to apps.map { appJson(it, 2) })
            },
        )
    }

    private fun save(body: JsonObject): okhttp3.mockwebserver.MockResponse {
        val staffId = body.get("staffId")?.takeIf { it.isJsonPrimitive }?.asString
            ?: return backend.fail(5000, "缺少员工")
        val ids = body.getAsJsonArray("menus")?.mapNotNull { it.asJsonObject.get("id")?.takeIf { id -> id.isJsonPrimitive }?.asString }
            ?: return backend.fail(5000, "请添加菜单")
        val known = tree.values.flatMap { it.values.flatten() }.associateBy { it.id }
        val apps = ids.map { known[it] ?: return backend.fail(5000, "菜单不存在：$it") }
        if (apps.isEmpty()) return backend.fail(5000, "请添加菜单")
        if (apps.size > MAX_HOME_APPS) return backend.fail(5000, "最多只能添加${MAX_HOME_APPS}个")
        savedMenus[staffId] = apps
        return backend.ok(null)
    }

    companion object {
        const val MAX_HOME_APPS = 19
    }
}
