package com.soldalin.home.todolist.view

import android.graphics.drawable.GradientDrawable
import app.route.HomeRoutes
import com.ch999.soldalin.R
import com.ch999.soldalin.view.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import com.soldalin.home.fragment.HomeFragment
import host.clickText
import host.idleUntil
import host.shownTexts
import host.startWithTenant
import host.textViewOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** The home to-do floor's 查看更多 opens the to-do list with a tab per to-do type and, on the floor's tab (shown as chosen), that type's pending to-dos; a tapped tab becomes the chosen one. */
@RunWith(RobolectricTestRunner::class)
class TodoListActivityTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        server.todos += (1..6).map { BackendStandIn.Todo(1, "审批", "报销单$it 待审批", "app/approve/$it") }
        server.todos += BackendStandIn.Todo(2, "盘点", "门店盘点", "app/inventory")
        startWithTenant(server)
        HomeRoutes.register()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun moreOnTheHomeFloorListsThePendingTodosOfItsType() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()
        idleUntil { "查看更多" in shownTexts(home) }
        assertTrue(shownTexts(home).toString(), clickText(home, "查看更多"))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TodoListActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(TodoListActivity::class.java, intent).setup().get()
        idleUntil { "报销单1 待审批" in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("审批", "盘点", "报销单1 待审批", "报销单2 待审批")))
        assertTrue(shown.toString(), "门店盘点" !in shown)

        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val looks = { listOf("审批", "盘点").map { textViewOf(tabs, it)!!.run { currentTextColor to (background as GradientDrawable).color!!.defaultColor } } }
        val chosen = 0xFF1565C0.toInt() to 0xFFE3F2FD.toInt()
        val other = 0xFF666666.toInt() to 0xFFF5F5F5.toInt()
        assertEquals(listOf(chosen, other), looks())
        tabs.getTabAt(1)!!.view.performClick()
        idleUntil { "门店盘点" in shownTexts(activity.window.decorView) }
        assertEquals(listOf(other, chosen), looks())
    }
}
