package com.ch999.soldalin.user.module.account.view.activity

import host.startTenantBackend
import host.startManifestProviders
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.res2.ResourceIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.UserCenterStandIn

/** Account security asks the tenant whether the account can be cancelled and offers the entry only then. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        UserCenterStandIn(server).install()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(): AccountSecurityActivity =
        Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun offersCancellationWhenTheTenantAllowsIt() {
        val activity = open()
        val title = activity.findViewById<TextView>(ResourceIds.toolbar_title)
        waitFor { title.text.toString() != "账号注销" }
        assertEquals("注销示例科技账号", title.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.toolbar_left_panel).visibility)
    }
}
