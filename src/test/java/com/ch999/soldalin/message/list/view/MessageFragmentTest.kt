package com.ch999.soldalin.message.list.view

import host.startTenantBackend
import android.os.Looper
import com.ch999.im.model.data.IMConversationData
import androidx.fragment.app.FragmentActivity
import app.chat.common.InternalConsultInfo
import host.idleUntil
import host.shownTexts
import host.freshImProcessState
import host.startManifestProviders
import im.bridge.ImFacade
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** The messages tab lists the conversations the app's IM store holds, with their last message and unread count. */
@RunWith(RobolectricTestRunner::class)
class MessageFragmentTest {

    private val server = BackendStandIn.withDemoData()

    @Before
    fun setUp() {
        startManifestProviders()
        // this run's own IM store (an earlier test's conversations stay in the process's)
        freshImProcessState()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun messagesTabShowsStoredConversations() {
        ImFacade.insertConversation(IMConversationData.newEmptyData(2001, 1).apply {
            name = "张三"; lastMsgContent = "明天见"; lastMsgTime = 1_700_000_000_000; unread = 3
        })
        ImFacade.insertConversation(IMConversationData.newEmptyData(2002, 1).apply {
            name = "已删除"; lastMsgContent = "x"; delete = 1
        })
        // The fragment MainActivity shows on its messages tab, in a bare host.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val end = System.currentTimeMillis() + 10_000
        while ("张三" !in shownTexts(tab.requireView()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val shown = shownTexts(tab.requireView())
        assertTrue(shown.toString(), "张三" in shown)
        assertTrue(shown.toString(), "明天见" in shown)
        assertTrue(shown.toString(), "3" in shown)
        assertTrue(shown.toString(), "已删除" !in shown)
    }

    /** An internal consulting conversation stored without a name is listed as 内部咨询, with that entry's avatar. */
    @Test
    fun unnamedInternalConsultingConversationShowsItsOwnName() {
        ImFacade.insertConversation(IMConversationData.newEmptyData(2003, 3).apply {
            lastMsgContent = "请帮忙看下"; lastMsgTime = 1_700_000_000_000
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = MessageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        idleUntil { "请帮忙看下" in shownTexts(tab.requireView()) }
        val shown = shownTexts(tab.requireView())
        assertTrue(shown.toString(), "内部咨询" in shown)
        val stored = ImFacade.loadAllAvailableConversations().first { it.cid == 2003L }
        assertEquals("内部咨询", stored.name)
        assertEquals(InternalConsultInfo.getAvatarUrl(), stored.avatar)
    }
}
