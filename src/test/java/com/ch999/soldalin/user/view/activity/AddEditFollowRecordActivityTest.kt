package com.ch999.soldalin.user.view.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.res2.ResourceIds
import app.route.UserRouteRegistry
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import host.startManifestProviders
import host.startTenantBackend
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
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        records = FollowRecordStandIn(server).install()
        startTenantBackend(server)
        UserRouteRegistry.registerUserRoutes() // as the start registers them
        val user = server.users.getValue(BackendStandIn.DEMO_PHONE)
        server.sessions["t-edit"] = user.telephone
        UserDatabase.saveLoginUser(
            RuntimeEnvironment.getApplication(), LoginBean.UserInfo(null, 0, "", "", user.name, false, "t-edit", user.userId, null)
        )
        records.records["1001"] = mutableMapOf(
            7 to mutableMapOf<String, Any?>(
                "id" to 7, "title" to "门店走访", "status" to 0, "statusName" to "草稿", "companyId" to 55, "companyName" to "南京星河通讯",
                "createUserId" to user.userId, "createUserName" to user.name, "ourSideMember" to emptyList<Any>(),
            )
        )
    }

    @After
    fun tearDown() {
        UserDatabase.clearUser(RuntimeEnvironment.getApplication())
        server.shutdown()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun layOut(view: View) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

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
        waitFor { action.text.toString() == "编辑" }
        action.performClick()

        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(AddEditFollowRecordActivity::class.java.name, intent.component?.className)
        val edit = Robolectric.buildActivity(AddEditFollowRecordActivity::class.java, intent).setup().get()
        val content = edit.findViewById<View>(android.R.id.content)
        var title: EditText? = null
        waitFor { title = editTexts(layOut(content)).firstOrNull { it.text.toString() == "门店走访" }; title != null }
        title!!.setText("门店走访（复访）")
        Thread.sleep(400) // the row keeps what is typed after a 200 ms pause
        shadowOf(Looper.getMainLooper()).idle()
        edit.findViewById<View>(com.ch999.soldalin.R.id.follow_record_save).performClick()

        val saved = records.records.getValue("1001")
        waitFor { saved.getValue(7)["title"] == "门店走访（复访）" }
        assertEquals("门店走访（复访）", saved.getValue(7)["title"])
        assertEquals(setOf(7), saved.keys) // the same record, no new one
        assertEquals(0, saved.getValue(7)["status"])
    }
}
