package com.soldalin.call.calling.view.activity

import android.content.Intent
import host.idleUntil
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn
import server.CallCentreStandIn

/** A call task's page shows the customer from the tenant, their status and the call button. */
@RunWith(RobolectricTestRunner::class)
class CallTaskDetailActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        CallCentreStandIn.withDemoData(server)
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheTaskAndItsCalls() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CallTaskDetailActivity::class.java).putExtra("taskId", "p2")
        val activity = Robolectric.buildActivity(CallTaskDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        idleUntil { "13900002222" in shownTexts(root) }
        val texts = shownTexts(root)
        assertTrue(texts.toString(), "13900002222" in texts)
        assertTrue(texts.toString(), "李女士" in texts && "未处理" in texts && "拨打电话" in texts)
    }
}
