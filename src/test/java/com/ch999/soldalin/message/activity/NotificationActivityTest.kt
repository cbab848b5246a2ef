package com.ch999.soldalin.message.activity

import android.os.Looper
import host.ImHost
import host.rowOf
import host.shownTexts
import host.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.MessageStandIn
import java.time.LocalDateTime

/**
 * The messages tab's 系统消息 row opens its notification list with that group's messages only, and
 * opening an unread one marks it read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private val host = ImHost()
    private val messages = MessageStandIn(host.server).install()

    @Before
    fun setUp() {
        val now = LocalDateTime.now()
        messages.messages += MessageStandIn.Message("m1", 1, "审批通过", "报销单已通过", "app/approve/1", now.minusHours(1))
        messages.messages += MessageStandIn.Message("m2", 1, "盘点提醒", "今晚盘点", "app/inventory", now.minusDays(1), read = true)
        messages.messages += MessageStandIn.Message("m3", 2, "请假待审", "张三请假一天", "app/approve/2", now.minusHours(2))
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun messageGroupListsItsMessagesAndMarksOpenedOnesRead() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        main.binding.rbMessage.performClick()
        waitFor { rowOf(main.window.decorView, "系统消息") }.performClick()
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == NotificationActivity::class.java.name } }
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ("盘点提醒" !in shownTexts(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), "审批通过" in shown && "盘点提醒" in shown && "系统消息" in shown)
        assertFalse(shown.toString(), "请假待审" in shown)

        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(com.ch999.soldalin.message.R.id.tab_recycler_view)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val done = System.currentTimeMillis() + 5_000
        while (!messages.messages.first { it.id == "m1" }.read && System.currentTimeMillis() < done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(messages.messages.first { it.id == "m1" }.read)
    }
}
