package com.soldalin.home.fragment

import host.idleUntil
import com.ch999.soldalin.view.activity.MainActivity
import host.shownTexts
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The home tab of the main screen lists the floors the tenant serves, with their content. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        server.todos += BackendStandIn.Todo(1, "审批", "报销单1 待审批", "app/approve/1")
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun homeTabShowsTheServedTodoFloor() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        idleUntil { "报销单1 待审批" in shownTexts(home.requireView()) }
        val shown = shownTexts(home.requireView())
        assertTrue(shown.toString(), "待办事项" in shown)
        assertTrue(shown.toString(), "报销单1 待审批" in shown)
    }
}
