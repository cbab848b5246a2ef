package com.ch999.soldalin.message.activity

import android.os.Bundle
import android.os.Looper
import app.route.MessageRouteRegistry
import host.shownTexts
import host.startManifestProviders
import host.startTenantBackend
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
import router.Router
import server.BackendStandIn
import server.MessageStandIn
import java.time.LocalDateTime

/** A system message group from the messages tab opens its notification list, and opening an unread one marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private val server = BackendStandIn.withDemoData()
    private val messages = MessageStandIn(server).install()

    @Before
    fun setUp() {
        startManifestProviders()
        val now = LocalDateTime.now()
        messages.messages += MessageStandIn.Message("m1", 3, "审批通过", "报销单已通过", "app/approve/1", now.minusHours(1))
        messages.messages += MessageStandIn.Message("m2", 3, "盘点提醒", "今晚盘点", "app/inventory", now.minusDays(1), read = true)
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun messageGroupListsItsMessagesAndMarksOpenedOnesRead() {
        MessageRouteRegistry.registerMessageRoutes()
        val app = RuntimeEnvironment.getApplication()
        Router.RouteBuilder().path("app/native/messageNotificationList")
            .extras(Bundle().apply { putString("msgTitle", "系统消息") }).from(app).navigate()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while ("盘点提醒" !in shownTexts(activity.window.decorView) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = shownTexts(activity.window.decorView)
        assertTrue(shown.toString(), "审批通过" in shown && "盘点提醒" in shown && "系统消息" in shown)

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
