package com.ch999.soldalin.view.activity

import android.content.Intent
import app.route.SalesAssistantRoutes
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn
import server.SystemReadyStandIn

/** The system-ready gate: the main screen of a tenant whose audit is pending gives way to it; once ready it reopens the main screen. */
@RunWith(RobolectricTestRunner::class)
class SystemReadyActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val systemReady = SystemReadyStandIn(server).install()

    @Before
    fun start() {
        startManifestProviders()
        startTenantBackend(server)
        SalesAssistantRoutes.register()
    }

    @After
    fun tearDown() = server.shutdown()

    private fun nextStarted(className: String): Intent = waitFor {
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == className }
    }

    @Test
    fun pendingAuditGatesTheMainScreenUntilReady() {
        systemReady.auditPending += "1001"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val gate = nextStarted(SystemReadyActivity::class.java.name)
        assertTrue(main.isFinishing)

        systemReady.auditPending.clear()
        val activity = Robolectric.buildActivity(SystemReadyActivity::class.java, gate).setup().get()
        nextStarted(MainActivity::class.java.name)
        assertTrue(activity.isFinishing)
    }
}
