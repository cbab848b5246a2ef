package com.soldalin.menu.activity

import host.clickText
import host.loginDemoUser
import host.onScreen
import host.shownTexts
import host.signOutAndStop
import host.tapWord
import host.startManifestProviders
import host.startTenantBackend
import host.waitFor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.route.WorkOrderRouteRegistry
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.WorkOrderStandIn

/** A work order opened from the list is handled by the signed-in user: the detail offers its operation, the deal screen sends the remarks; a process step added from the detail shows in it with its user. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class OrderSystemDetailActivityTest {
    private val server = BackendStandIn.withDemoData()
    private val order = WorkOrderStandIn.Order("1003", "打印机无法连接", "张三", "2026-12-01 09:00", "待处理")

    @Before
    fun setUp() {
        startManifestProviders()
        WorkOrderStandIn(server).install().addOrder(server.tenants.values.first().id, order)
        startTenantBackend(server)
        loginDemoUser(server, "tok-1")
        // The work-order routes, as the application registers them after the user agreement.
        WorkOrderRouteRegistry.registerWorkOrderRoutes()
    }

    @After
    fun tearDown() = signOutAndStop(server)

    private fun firstRow(list: RecyclerView) = waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }

    @Test
    fun opensAnOrderFromTheListAndHandlesIt() {
        val list = Robolectric.buildActivity(OrderSystemActivity::class.java).setup().get()
        firstRow(list.findViewById(R.id.contentRecycler)).performClick()

        val detail = Robolectric.buildActivity(OrderSystemDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { detail.binding.actionButton.takeIf { "打印机无法连接" in shownTexts(detail.binding.root) } }.performClick()
        val choices = ShadowDialog.getLatestDialog()
        firstRow(choices.findViewById(R.id.optionList)).performClick()
        choices.findViewById<View>(R.id.positiveButton).performClick()

        val deal = Robolectric.buildActivity(OrderSystemDealActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        deal.binding.inputText.setText("已重新连接")
        deal.binding.titleText.performClick()
        waitFor { order.logs.firstOrNull() }
        assertEquals("处理中", order.statusName)
        assertEquals("处理：已重新连接", order.logs[0]["content"])

        // 添加进程: the step typed in the content editor is sent, and the detail shows it on return
        tapWord(detail, "添加进程")
        val toAdd = shadowOf(detail).nextStartedActivityForResult
        val add = Robolectric.buildActivity(OrderSystemAddProcessActivity::class.java, toAdd.intent).setup().get()
        onScreen(add, add.findViewById<View>(R.id.subtitleText)).performClick()
        val toEditor = shadowOf(add).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EndorseEditActivity::class.java, toEditor.intent).setup().get()
        editor.contentEdit.setText("已更换网线")
        tapWord(editor, "确定")
        shadowOf(add).receiveResult(toEditor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        tapWord(add, "提交")
        waitFor { ShadowDialog.getLatestDialog().window!!.decorView.takeIf { "添加成功" in shownTexts(it) } }.let { assertTrue(clickText(it, "确定")) }
        shadowOf(detail).receiveResult(toAdd.intent, shadowOf(add).resultCode, null)
        waitFor { "已更换网线".takeIf { it in shownTexts(detail.binding.root) } }
        assertTrue(shownTexts(detail.binding.stepView).toString(), "演示用户" in shownTexts(detail.binding.stepView)) // the step's user

        // 附件记录: a colleague's step carried a photo; the record lists it under its day, and renaming it keeps the new name
        order.logs += mapOf("content" to "已拍照", "createTime" to "2026-12-02 10:00:00", "createUser" to "张三", "status" to 1, "workOrderId" to 1003,
            "files" to com.google.gson.JsonParser.parseString("""[{"id":900,"fileName":"现场.jpg","fileUrl":"https://img.example/scene.jpg"}]"""))
        tapWord(detail, "附件记录")
        val annex = Robolectric.buildActivity(AnnexActivity::class.java, shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        val files = waitFor { annex.findViewById<RecyclerView>(R.id.rvAnnex)?.takeIf { "2026-12-02附件记录" in shownTexts(annex.window.decorView) } }
        firstRow(files).findViewById<View>(R.id.ivAdjunctAction).performClick()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<android.widget.EditText>(R.id.formInput).setText("故障现场")
        rename.findViewById<View>(R.id.formSubtitle).performClick() // 保存
        waitFor { "故障现场.jpg".takeIf { (order.logs.last()["files"] as com.google.gson.JsonArray)[0].asJsonObject["fileName"].asString == it } }
    }
}
