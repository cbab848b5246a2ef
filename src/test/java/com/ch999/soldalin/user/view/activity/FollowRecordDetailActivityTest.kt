package com.ch999.soldalin.user.view.activity

import android.content.Intent
import android.widget.TextView
import app.res2.ResourceIds
import com.ch999.soldalin.R
import host.idleUntil
import host.loginDemoUser
import host.shownTexts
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
import org.robolectric.shadows.ShadowDialog
import server.BackendStandIn
import server.FollowRecordStandIn

/** A follow-up record awaiting the signed-in auditor's verdict: the detail shows it, and passing it moves it on to evaluation. */
@RunWith(RobolectricTestRunner::class)
class FollowRecordDetailActivityTest {

    private lateinit var server: BackendStandIn
    private lateinit var records: FollowRecordStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        records = startWithFollowRecords(server)
        val user = loginDemoUser(server, "t-follow")
        records.records["1001"] = mutableMapOf(
            7 to mutableMapOf<String, Any?>(
                "id" to 7, "title" to "门店走访", "status" to 1, "statusName" to "待审核",
                "createUserId" to "u9", "createUserName" to "张三", "auditUser" to user.userId,
                "target" to "提升销量", "ourSideMember" to emptyList<Any>(),
            )
        )
    }

    @After
    fun tearDown() = signOutAndStop(server)

    @Test
    fun auditorPassesTheRecord() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FollowRecordDetailActivity::class.java)
            .putExtra("id", 7)
        val activity = Robolectric.buildActivity(FollowRecordDetailActivity::class.java, intent).setup().get()
        val action = activity.findViewById<TextView>(ResourceIds.titleText)
        idleUntil { action.text.toString() == "审核" }
        assertEquals("审核", action.text.toString())
        assertTrue(shownTexts(activity.window.decorView).contains("门店走访"))

        action.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.radio_subtitle_text).performClick()
        idleUntil { action.text.toString() == "评价" }

        val shown = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.messageText)?.text
        assertEquals("last dialog: $shown", 2, records.records.getValue("1001").getValue(7)["status"])
        assertEquals("last dialog: $shown", "评价", action.text.toString())
    }
}
