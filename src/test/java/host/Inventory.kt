package host

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import router.Router
import server.BackendStandIn
import storage.SpHelper

/** Starts [server] as the tenant's back end (startTenantBackend) with 新街口店 (NJ01, area 11) as the chosen store, as the area screen saves it. */
fun startAtStore(server: BackendStandIn) {
    startTenantBackend(server)
    SpHelper.putString("sp_key_area", Gson().toJson(AreaBean.AreaData("NJ01", "11", "新街口店")))
}

/** Opens [path] through the inventory routes, as the app's menus do, and sets up the [type] screen it starts. */
fun <T : Activity> openInventoryRoute(path: String, type: Class<T>): ActivityController<T> {
    InventoryRouteRegistry.registerInventoryRoutes()
    val app = RuntimeEnvironment.getApplication()
    assertTrue(path, Router.openUrl(app, path))
    return Robolectric.buildActivity(type, shadowOf(app).nextStartedActivity).setup()
}

/** Waits for [list] on [screen] to hold its one row, checks that the row shows [code], taps it and sets up the [type] screen it starts. */
fun <T : Activity> openOnlyRow(screen: Activity, list: RecyclerView, code: String, type: Class<T>): ActivityController<T> {
    waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
    assertEquals(1, list.adapter!!.itemCount)
    val row = laidOut(list).findViewHolderForAdapterPosition(0)!!.itemView
    assertTrue(shownTexts(row).toString(), shownTexts(row).any { it.contains(code) })
    row.performClick()
    val next = shadowOf(screen).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(type.name, next.component?.className)
    return Robolectric.buildActivity(type, next).setup()
}
