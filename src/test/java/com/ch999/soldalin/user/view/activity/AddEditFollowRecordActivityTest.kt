package com.ch999.soldalin.user.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.res2.ResourceIds
import app.route.UserRouteRegistry
import host.idleUntil
import host.laidOut
import host.loginDemoUser
import host.signOutAndStop
import host.startWithFollowRecords
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.FollowRecordStandIn

/** Editing a draft follow-up record (the detail's "编辑" opens app/native/partner/projectRecord): the changed title is saved on the same record. */
@RunWith(RobolectricTestRunner::class)
class AddEditFollowRecordActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var records: FollowRecordStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        records = startWithFollowRecords(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers them
        val user = loginDemoUser(server, "t-edit")
        records.records["1001"] = mutableMapOf(
            7 to mutableMapOf<String, Any?>(
                "id" to 7, "title" to "门店走访", "status" to 0, "statusName" to "草稿", "companyId" to 55, "companyName" to "南京星河通讯",
                "createUserId" to user.userId, "createUserName" to user.name, "ourSideMember" to emptyList<Any>(),
            )
        )
    }

    @After
    fun tearDown() = signOutAndStop(server)

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of the form row labelled [label] that [wanted] picks (the label's nearest ancestor holding one). */
    private fun inRowOf(root: View, label: String, wanted: (View) -> Boolean): View? {
        fun find(v: View): View? = if (wanted(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row: View? = host.textViewOf(root, label)
        while (row != null) { find(row)?.let { return it }; row = row.parent as? View }
        return null
    }

    @Test
    fun editingADraftSavesTheNewTitleOnTheSameRecord() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(FollowRecordDetailActivity::class.java,
            Intent(app, FollowRecordDetailActivity::class.java).putExtra("id", 7)).setup().get()
        val action = detail.findViewById<TextView>(ResourceIds.titleText)
        idleUntil { action.text.toString() == "编辑" }
        action.performClick()

        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(AddEditFollowRecordActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(AddEditFollowRecordActivity::class.java, intent).setup().get()
        val content = edit.findViewById<View>(android.R.id.content)
        var title: EditText? = null
        idleUntil { title = editTexts(laidOut(content)).firstOrNull { it.text.toString() == "门店走访" }; title != null }
        title!!.setText("门店走访（复访）")
        Thread.sleep(400) // the row keeps what is typed after a 200 ms pause
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<View>(com.ch999.soldalin.R.id.follow_record_save).performClick()

        val saved = records.records.getValue("1001")
        idleUntil { saved.getValue(7)["title"] == "门店走访（复访）" }
        assertEquals("门店走访（复访）", saved.getValue(7)["title"])
        assertEquals(setOf(7), saved.keys) // the same record, no new one
        assertEquals(0, saved.getValue(7)["status"])
    }

    /**
     * A new record from the start's 项目跟进 entry (its data names the partner, contract 1): the visit time is picked on
     * its own page, and the saved draft carries the partner the contract page lists it under.
     */
    @Test
    fun aNewRecordTakesItsVisitTimeAndPartner() {
        val app = RuntimeEnvironment.getApplication()
        val data = com.google.gson.Gson().toJson(mapOf("companyId" to "1", "companyName" to "示例科技有限公司", "shortName" to "示例科技", "isEdit" to false))
        assertTrue(router.Router.openUrl(app, "app/native/partner/projectRecord?data=" + java.net.URLEncoder.encode(data, "UTF-8")))
        val edit = Robolectric.buildActivity(AddEditFollowRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = edit.findViewById<View>(android.R.id.content)
        idleUntil { host.textViewOf(laidOut(content), "走访时间*") != null }
        inRowOf(content, "走访时间*") { it.hasOnClickListeners() }!!.performClick()
        val picker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(FollowRecordChooseTimeActivity::class.java.name, picker.intent.component?.className)

        val time = Robolectric.buildActivity(FollowRecordChooseTimeActivity::class.java, picker.intent).setup().get()
        for (label in listOf("开始时间", "结束时间")) {
            assertTrue(label, host.clickText(time.window.decorView, label))
            (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        time.binding.toolbar.rightTextView.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(time).resultCode)
        shadowOf(edit).receiveResult(picker.intent, android.app.Activity.RESULT_OK, shadowOf(time).resultIntent)

        (inRowOf(laidOut(content), "标题*") { it is EditText } as EditText).setText("门店走访")
        Thread.sleep(400) // the row keeps what is typed after a 200 ms pause
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<View>(com.ch999.soldalin.R.id.follow_record_save).performClick()
        fun saved() = records.records.getValue("1001").values.firstOrNull { it["id"] != 7 }
        idleUntil { saved() != null }
        assertEquals(1, saved()!!["companyId"])
        assertEquals(java.time.LocalDate.now().toString(), saved()!!["visitTimeStart"])
    }

    /** The partner's side (对方成员): its 添加 cell opens the partner's member search; the member typed and tapped joins the row. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aPartnerMemberIsPickedFromTheSearch() {
        records.members["1001"] = mutableMapOf("1" to mutableListOf(
            mapOf("ch999Id" to 2001, "ch999Name" to "王经理", "zhiwu" to "店长", "mainRole" to 0),
            mapOf("ch999Id" to 2002, "ch999Name" to "赵店员", "mainRole" to 0)))
        val app = RuntimeEnvironment.getApplication()
        val data = com.google.gson.Gson().toJson(mapOf("companyId" to "1", "companyName" to "示例科技有限公司", "shortName" to "示例科技", "isEdit" to false))
        assertTrue(router.Router.openUrl(app, "app/native/partner/projectRecord?data=" + java.net.URLEncoder.encode(data, "UTF-8")))
        val edit = Robolectric.buildActivity(AddEditFollowRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val content = edit.findViewById<View>(android.R.id.content)
        val side = "对方成员(点击名字删除)*"
        idleUntil { host.textViewOf(laidOut(content), side) != null }
        val add = inRowOf(content, side) { it is TextView && it.text.toString() == "添加" }!!
        host.onScreen(edit, host.rowOf(add, "添加")!!).performClick()
        val toPicker = shadowOf(edit).nextStartedActivityForResult
        assertEquals(PartnerMemberActivity::class.java.name, toPicker.intent.component?.className)

        val picker = Robolectric.buildActivity(PartnerMemberActivity::class.java, toPicker.intent).setup().get()
        val root = picker.window.decorView
        host.onScreen(picker, host.textViewOf(root, "选择成员")!!)
        val input = host.onScreen(picker, picker.findViewById<EditText>(ResourceIds.searchInput))
        assertEquals("请输入姓名或工号", input.hint.toString())
        input.setText("王")
        idleUntil { host.rowOf(laidOut(root), "王经理") != null }
        assertEquals(null, host.textViewOf(root, "赵店员"))
        host.onScreen(picker, host.rowOf(root, "王经理")!!).performClick()
        assertTrue(picker.isFinishing)
        shadowOf(edit).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idleUntil { inRowOf(laidOut(content), side) { it is TextView && it.text.toString() == "王经理" } != null }
        assertTrue(inRowOf(content, side) { it is TextView && it.text.toString() == "王经理" } != null)
    }
}
