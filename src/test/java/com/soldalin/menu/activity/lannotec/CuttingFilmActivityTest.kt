package com.soldalin.menu.activity.lannotec

import android.view.View
import app.route.WorkOrderRouteRegistry
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import host.startAtStore
import host.laidOut
import host.onScreen
import host.rowOf
import host.shownTexts
import host.clickText
import host.startManifestProviders
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.Router
import server.BackendStandIn
import server.LannoTecStandIn

/** Film cutting: the menu's 切膜 opens the screen, the store's cutter is chosen from the toolbar's cutting-way choice; a searched phone's film is sent to it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CuttingFilmActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val lannoTec = LannoTecStandIn(server).install()
    private var screen: ActivityController<CuttingFilmActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        server.shutdown()
    }

    @Test
    fun pickedFilmIsSentToTheChosenCutter() {
        startManifestProviders()
        lannoTec.addFilm("F1", "P15", "iPhone 15", "iPhone 15 高清膜")
        lannoTec.addFilm("F2", "P14", "iPhone 14", "iPhone 14 高清膜")
        val cutter = lannoTec.addCutter("A3F5", "11", "前台切膜机")
        startAtStore(server)

        // As the menu's 切膜 opens it, through the routes the application registers after the agreement
        WorkOrderRouteRegistry.registerWorkOrderRoutes()
        Router.openUrl(RuntimeEnvironment.getApplication(), "app/native/cuttingFilm")
        val link = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        screen = Robolectric.buildActivity(CuttingFilmActivity::class.java, link).setup()
        val activity = screen!!.get()

        // the cutting-way choice lists the store's own cutter, not tagged 外场设备
        onScreen(activity, activity.findViewById<CustomToolBar>(R.id.filmToolbar).rightImageButton).performClick()
        val ways = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { "前台切膜机" in shownTexts(it) } }
        assertFalse(shownTexts(ways).toString(), "外场设备" in shownTexts(ways))
        onScreen(activity, rowOf(ways, "前台切膜机")!!).performClick()

        val search = activity.findViewById<SearchView>(R.id.filmSearchView)
        search.inputTxt = "iPhone 15"
        search.binding.btnSearch.performClick()
        val grid = activity.findViewById<RecyclerView>(R.id.filmFirstList)
        waitFor { (grid.adapter as BaseQuickAdapter<*, *>).data.takeIf { it.size == 1 } }
        laidOut(grid)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chooseLannoTec).performClick()

        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(clickText(confirm.window!!.decorView, "确定"))
        waitFor { lannoTec.cuts.firstOrNull() }
        assertEquals(cutter.id, lannoTec.cuts.single().cutterId)
        assertEquals("F1", lannoTec.cuts.single().film.id)
    }
}
