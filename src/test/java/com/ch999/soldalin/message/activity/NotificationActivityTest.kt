package com.ch999.soldalin.message.activity

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ch999.soldalin.message.bean.NotificationListBean
import com.chad.library.adapter.base.BaseQuickAdapter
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.MessageStandIn
import java.time.Duration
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
        val activity = openGroup("系统消息").get()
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

    @Test
    fun openingOneUnreadMessageLeavesTheOthersCounted() {
        messages.messages += MessageStandIn.Message("m4", 1, "调价通知", "新品调价", "app/price", LocalDateTime.now().minusMinutes(30))
        val activity = openGroup("系统消息").get()
        waitFor { rowOf(activity.window.decorView, "审批通过") }.performClick()
        waitFor { true.takeIf { messages.messages.first { it.id == "m1" }.read } }
        // the 未读 tab counts the one still unread, and 全部已读 is still offered
        val count = activity.findViewById<android.widget.TextView>(res.NotificationIds.tv_tab_count)
        waitFor { count.takeIf { it.isShown && it.text == "1" } }
    }

    @Test
    fun loadingMoreAfterComingBackShowsEachMessageOnce() {
        // 45 approval messages: two pages are read, the screen is left and shown again (it reloads
        // the 40 it showed, with one that came in meanwhile), and a pull at the end brings the rest.
        val now = LocalDateTime.now()
        for (i in 1..45) messages.messages += MessageStandIn.Message("a$i", 3, "审批$i", "单据$i", "app/approve/a$i", now.minusMinutes(i.toLong()))
        val screen = openGroup("审批消息")
        val list = screen.get().findViewById<RecyclerView>(com.ch999.soldalin.message.R.id.tab_recycler_view)
        fun ids() = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as NotificationListBean).id }
        waitFor { ids().takeIf { it.size == 20 } }
        pullUp(list)
        waitFor { ids().takeIf { it.size == 40 } }

        screen.pause().stop()
        messages.messages += MessageStandIn.Message("a0", 3, "审批0", "单据0", "app/approve/a0", LocalDateTime.now())
        screen.restart().start().resume()
        waitFor { ids().takeIf { it.firstOrNull() == "a0" } }
        pullUp(list)
        val shown = waitFor { ids().takeIf { it.size > 40 } }
        assertTrue(shown.toString(), shown.size == 46 && shown.toSet().size == 46)
    }

    /** Signs in, and from the messages tab opens the message group [name]. */
    private fun openGroup(name: String): ActivityController<NotificationActivity> {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val main = host.mainScreen!!.get()
        main.binding.rbMessage.performClick()
        waitFor { rowOf(main.window.decorView, "$name") }.performClick()
        val intent = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == NotificationActivity::class.java.name } }
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup()
    }

    /** A finger at the list's end drags it up and lets go: the list loads its next page. */
    private fun pullUp(list: RecyclerView) {
        // The footer of an earlier load closes first, then the list goes to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val layout = list.parent as android.view.View
        val x = layout.width / 2f
        val from = layout.height * 0.8f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, from)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, from - step * layout.height * 0.06f)
        touch(MotionEvent.ACTION_UP, from - layout.height * 0.6f)
    }
}
