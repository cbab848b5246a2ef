package com.soldalin.home.fragment

import host.startTenantBackend
import android.os.Looper
import com.ch999.soldalin.view.activity.MainActivity
import host.shownTexts
import host.startManifestProviders
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** The home tab of the main screen lists the floors the tenant serves, with their content. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        server.todos += BackendStandIn.Todo(1, "审批", "报销单1 待审批", "app/approve/1")
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun homeTabShowsTheServedTodoFloor() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val end = System.currentTimeMillis() + 10_000
        while ("报销单1 待审批" !in shownTexts(home.requireView()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = shownTexts(home.requireView())
        assertTrue(shown.toString(), "待办事项" in shown)
        assertTrue(shown.toString(), "报销单1 待审批" in shown)
    }
}
