package com.soldalin.home.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.route.HomeRoutes
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import router.Router
import server.BackendStandIn
import server.CustomerStandIn
import server.MemberSearchStandIn
import java.util.UUID

/** B14: "my recent orders" from its route lists the signed-in seller's own orders, newest first, each with its number, state, type, store and member. */
@RunWith(RobolectricTestRunner::class)
class OrderOfMineActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val orders = MemberSearchStandIn(server, customers).install()

    @Before
    fun setUp() {
        startManifestProviders()
        customers.members += CustomerStandIn.Member(201, "李雷", "13800000001")
        customers.members += CustomerStandIn.Member(202, "韩梅梅", "13800000002")
        val me = BackendStandIn.DEMO_PHONE
        orders.orders += MemberSearchStandIn.Order("13800000001", "5001", "南京店", "手机", "已完成", "2026-12-01 10:00", seller = me)
        orders.orders += MemberSearchStandIn.Order("13800000002", "5002", "上海店", "配件", "待付款", "2026-12-10 15:30", seller = me)
        orders.orders += MemberSearchStandIn.Order("13800000002", "5003", "广州店", "手机", "已完成", "2026-12-12 09:00", seller = "13900000000")
        startTenantBackend(server)
        val token = UUID.randomUUID().toString().also { server.sessions[it] = me }
        val user = server.users[me]!!
        val login = JsonObject().apply { addProperty("token", token); addProperty("userId", user.userId); addProperty("name", user.name) }
        UserDatabase.saveLoginUser(RuntimeEnvironment.getApplication(), Gson().fromJson(login, LoginBean.UserInfo::class.java))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsMyLatestOrdersNewestFirst() {
        HomeRoutes.register()
        val app = RuntimeEnvironment.getApplication()
        Router.RouteBuilder().path("app/native/orderOfMine").from(app).navigate()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(OrderOfMineActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(OrderOfMineActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.toolBarListRecycler)
        fun rows() = shownTexts(activity.window.decorView).filter { it.endsWith("李雷") || it.endsWith("韩梅梅") }
        val end = System.currentTimeMillis() + 10_000
        while (rows().size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            Thread.sleep(20)
        }
        assertEquals(listOf("上海店 韩梅梅", "南京店 李雷"), rows())
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("单号：5002", "待付款", "配件", "单号：5001")) && "null" !in shown)
    }
}
