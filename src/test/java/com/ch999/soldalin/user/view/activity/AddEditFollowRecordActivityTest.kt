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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
}
