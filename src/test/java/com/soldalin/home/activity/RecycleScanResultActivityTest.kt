package com.soldalin.home.activity

import android.content.Intent
import android.widget.EditText
import com.ch999.soldalin.R
import host.idleUntil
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
import server.BackendStandIn
import server.CustomerStandIn
import server.RecycleStandIn
import java.net.URLEncoder

/** A scanned recycle evaluation: its device shows, and a recycle order for a new member registers the member. */
@RunWith(RobolectricTestRunner::class)
class RecycleScanResultActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val customers = CustomerStandIn(server).install()
    private val recycle = RecycleStandIn(server, customers).install()

    @Before
    fun setUp() {
        startManifestProviders()
        recycle.evaluations += RecycleStandIn.Evaluation("E7", "iPhone 13 128G", "午夜色", "2150")
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun submitsARecycleOrderForANewMember() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RecycleScanResultActivity::class.java)
            .putExtra("url", URLEncoder.encode("https://oa.example/recover/eva?id=E7", "utf-8"))
        val activity = Robolectric.buildActivity(RecycleScanResultActivity::class.java, intent).setup().get()
        idleUntil { "iPhone 13 128G" in shownTexts(activity.window.decorView) }
        assertTrue(shownTexts(activity.window.decorView).containsAll(listOf("iPhone 13 128G", "午夜色", "¥2150")))

        activity.findViewById<EditText>(R.id.third_input).setText("13900001111")
        val name = activity.findViewById<EditText>(R.id.first_input)
        idleUntil { name.isShown }
        name.setText("王五")
        activity.findViewById<android.view.View>(R.id.submit_button).performClick()
        idleUntil { recycle.orders.isNotEmpty() }

        val order = recycle.orders.single()
        assertEquals("E7" to "13900001111", order.evaId to order.mobile)
        assertEquals("王五", customers.members.single { it.mobile == "13900001111" }.userName)
    }
}
