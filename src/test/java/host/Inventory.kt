package host

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.InventoryRouteRegistry
import com.ch999.soldalin.base.bean.AreaBean
import com.google.gson.Gson
import com.soldalin.inventory.activity.SelectAreaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import router.Router
import server.BackendStandIn
import server.CompanyStoreStandIn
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

/** The tenant's stores as the store picker lists them: 新街口店 (NJ01, 11) and 河西店 (HX02, 12) of 南京区域. */
fun installStores(server: BackendStandIn): CompanyStoreStandIn = CompanyStoreStandIn(server).install().apply {
    addStore("1001", CompanyStoreStandIn.Store("11", "NJ01", "新街口店", "南京区域"))
    addStore("1001", CompanyStoreStandIn.Store("12", "HX02", "河西店", "南京区域"))
}

/** Taps [opener] on [screen], taps the store shown as [name] ("code\nname") in the store picker it opens and hands the picker's answer back to [screen]. */
fun pickStore(screen: Activity, opener: View, name: String) {
    opener.performClick()
    val toPicker = shadowOf(screen).nextStartedActivityForResult
    assertEquals(SelectAreaActivity::class.java.name, toPicker.intent.component?.className)
    val picker = Robolectric.buildActivity(SelectAreaActivity::class.java, toPicker.intent).setup()
    waitFor { rowOf(laidOut(picker.get().window.decorView), name) }.performClick()
    waitFor { picker.get().isFinishing.takeIf { it } }
    val answer = shadowOf(picker.get())
    shadowOf(screen).receiveResult(toPicker.intent, answer.resultCode, answer.resultIntent)
    picker.destroy()
}
