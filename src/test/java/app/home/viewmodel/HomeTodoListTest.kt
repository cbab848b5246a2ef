package app.home.viewmodel

import host.startTenantBackend

import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import http.HttpClient
import kotlinx.coroutines.runBlocking
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import neterror.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendStandIn

/** The home to-do floor: HomeViewModel asks for one type's to-dos, five a page. */
@RunWith(RobolectricTestRunner::class)
class HomeTodoListTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        for (i in 1..7) server.todos += BackendStandIn.Todo(1, "审批", "报销单$i 待审批", "app/approve/$i")
        server.todos += BackendStandIn.Todo(2, "盘点", "门店盘点", "app/inventory")
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun todoFloorPagesTheTodosOfTheChosenType() = runBlocking {
        val model = HomeViewModel()
        val first = model.getTodoList("1", 1).getOrThrow()
        assertEquals((1..5).map { "报销单$it 待审批" }, first.records!!.map { it.content })
        assertEquals(7, first.total)
        val second = model.getTodoList("1", 2).getOrThrow()
        assertEquals(listOf("报销单6 待审批", "报销单7 待审批"), second.records!!.map { it.content })
        assertEquals(listOf("门店盘点"), model.getTodoList("2", 1).getOrThrow().records!!.map { it.content })
    }
}
