package com.soldalin.inventory.funcmodule.store.view

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppConfig
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.AreaBean
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import host.laidOut
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import host.textViewOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.CompanyStoreStandIn
import java.time.Duration

/** The store picker lists the company's stores; picking one makes it the current store and closes the picker. */
@RunWith(RobolectricTestRunner::class)
class MultiCompanyStoreActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val stores = CompanyStoreStandIn(server).install()

    @After
    fun tearDown() = server.shutdown()

    private fun <T> waitFor(what: () -> T?, onTimeout: () -> String = { "" }): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // frames (the pager's layout) come with the clock
            what()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out " + onTimeout())
    }

    @Test
    fun pickedStoreBecomesCurrent() {
        startManifestProviders()
        stores.addStore("1001", CompanyStoreStandIn.Store("11", "NJ01", "新街口店", "南京区"))
        stores.addStore("1001", CompanyStoreStandIn.Store("12", "NJ02", "河西店", "南京区", offline = 1))
        startTenantBackend(server)
        AppConfig.tenantId = "1001"

        val activity = Robolectric.buildActivity(MultiCompanyStoreActivity::class.java).setup().get()
        val grid = waitFor({ activity.findViewById<RecyclerView>(R.id.gridView)?.takeIf { it.adapter?.itemCount == 2 } }) {
            "finishing=${activity.isFinishing} grid=${activity.findViewById<RecyclerView>(R.id.gridView)?.adapter?.itemCount} shown=${shownTexts(activity.window.decorView)}"
        }
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        assertTrue(shownTexts(grid).contains("NJ01\n新街口店"))

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("11", AreaBean.getArea()?.code) // the store's id, as the app sends it as areaId
        assertEquals("新街口店", AreaBean.getArea()?.name)
        assertTrue(activity.isFinishing)
    }

    /** A user of two companies: the other company's tab lists its store; picking it switches the sign-in to that company. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aStoreOfTheOtherCompanySwitchesTheSignIn() {
        startManifestProviders()
        server.addTenant("1002", "示例商贸", "示例商贸有限公司")
        val user = server.addUser("13800138003", "Soldalin2024", "王五", "1001", "1002")
        stores.addStore("1001", CompanyStoreStandIn.Store("11", "NJ01", "新街口店", "南京区域"))
        stores.addStore("1002", CompanyStoreStandIn.Store("21", "SH01", "南京西路店", "上海区域"))
        startTenantBackend(server)
        AppConfig.tenantId = "1001"
        val app = RuntimeEnvironment.getApplication()
        server.sessions["tok-w"] = user.telephone
        UserDatabase.saveLoginUser(app, LoginBean.UserInfo(null, 0, "", "", user.name, false, "tok-w", user.userId, null))

        val activity = Robolectric.buildActivity(MultiCompanyStoreActivity::class.java).setup().get()
        (waitFor({ textViewOf(activity.window.decorView, "示例商贸") }).parent as View).performClick() // the other company's tab
        val grid = waitFor({
            activity.supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("tenantId") == "1002" }
                ?.view?.findViewById<RecyclerView>(R.id.gridView)?.takeIf { it.adapter?.itemCount == 1 }
        })
        laidOut(grid).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        waitFor({ AppConfig.tenantId.takeIf { it == "1002" } })
        assertEquals(server.moaUrl("1002"), AppConfig.moaUrl)
        val token = UserDatabase.getCurrentUser(app).token
        assertTrue(token != "tok-w" && server.sessions[token] == user.telephone)
        assertEquals("南京西路店", AreaBean.getArea()?.name)
        UserDatabase.clearUser(app)
    }
}
