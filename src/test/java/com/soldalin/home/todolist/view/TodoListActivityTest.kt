package com.soldalin.home.todolist.view

import android.content.Intent
import com.soldalin.home.todolist.model.data.TodoListTypeItemData
import com.soldalin.home.todolist.model.data.TodoListTypeListData
import host.idleUntil
import host.shownTexts
import host.startWithTenant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendStandIn

/** The to-do list shows a tab per to-do type and, on the chosen tab, that type's pending to-dos. */
@RunWith(RobolectricTestRunner::class)
class TodoListActivityTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        server.todos += BackendStandIn.Todo(1, "审批", "报销单1 待审批", "app/approve/1")
        server.todos += BackendStandIn.Todo(2, "盘点", "门店盘点", "app/inventory")
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun listsThePendingTodosOfTheFirstType() {
        val types = TodoListTypeListData(listOf(TodoListTypeItemData("1", "审批", "1"), TodoListTypeItemData("2", "盘点", "1")))
        val intent = Intent(RuntimeEnvironment.getApplication(), TodoListActivity::class.java).putExtra("typeData", types)
        val activity = Robolectric.buildActivity(TodoListActivity::class.java, intent).setup().get()
        idleUntil { "报销单1 待审批" in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), "报销单1 待审批" in shown)
        assertTrue(shown.toString(), "门店盘点" !in shown)
    }
}
