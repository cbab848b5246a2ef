package com.soldalin.home.endorse.view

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
import server.BackendStandIn
import server.WorkflowStandIn

/** The approvals hub counts the requests waiting in each box and lists the forms one can start. */
@RunWith(RobolectricTestRunner::class)
class EndorseMainActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val workflow = WorkflowStandIn(server).install()

    @Before
    fun setUp() {
        workflow.forms += WorkflowStandIn.Form("人事", "请假申请", "https://oa.example/flow/leave")
        workflow.requests += WorkflowStandIn.Request("请假3天", starter = "1002", approver = "1001")
        workflow.requests += WorkflowStandIn.Request("报销", starter = "1003", approver = "1001")
        workflow.requests += WorkflowStandIn.Request("调岗", starter = "1001", approver = "1004", done = true)
        startWithTenant(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun showsTheBoxCountsAndTheForms() {
        val activity = Robolectric.buildActivity(EndorseMainActivity::class.java).setup().get()
        idleUntil { "请假申请" in shownTexts(activity.window.decorView) }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), "人事" in shown && "请假申请" in shown)
        // Waiting for me: the two requests not yet handled; handled by me: one.
        val pending = shown.indexOf("待我处理")
        assertTrue(shown.toString(), pending >= 0 && shown[pending + 1] == "2")
        val processed = shown.indexOf("我已处理")
        assertTrue(shown.toString(), processed >= 0 && shown[processed + 1] == "1")
    }
}
