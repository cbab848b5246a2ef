package com.ch999.soldalin.user.module.account.view.activity

import host.idleUntil
import host.startWithUserCentre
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
import server.BackendStandIn

/** Account security asks the tenant whether the account can be cancelled and offers the entry only then. */
@RunWith(RobolectricTestRunner::class)
class AccountSecurityActivityTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        startWithUserCentre(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun open(): AccountSecurityActivity =
        Robolectric.buildActivity(AccountSecurityActivity::class.java).setup().get()

    @Test
    fun offersCancellationWhenTheTenantAllowsIt() {
        val activity = open()
        val title = activity.findViewById<TextView>(ResourceIds.toolbar_title)
        idleUntil { title.text.toString() != "账号注销" }
        assertEquals("注销示例科技账号", title.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.toolbar_left_panel).visibility)
    }
}
