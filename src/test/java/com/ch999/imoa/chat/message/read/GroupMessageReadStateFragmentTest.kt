package com.ch999.imoa.chat.message.read

import host.ImHost
import host.groupWithPeer
import host.openGroupPage
import host.sentToGroup
import host.shownTexts
import host.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ImStandIn

/**
 * The read state of a group message: I sent a message to a group of three; the peer has since
 * opened the group on its own device, the third member has not. The read-state page, opened as the
 * chat opens it (the group and the message in the intent), shows one reader and one not yet read.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMessageReadStateFragmentTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun thePageCountsWhoHasReadTheMessage() {
        host.signIn(RuntimeEnvironment.getApplication())
        val third = host.server.addUser("13700137000", "Third2024x", "第三人", "1001")
        val me = host.im.uidOf(host.me)
        val group = host.groupWithPeer(900_004, "项目组", host.me, third)
        val sent = host.sentToGroup(group.id, "周五上线", "uuid-read-1")
        host.im.history += ImStandIn.Message("group_im", me, group.id, sent.timestamp, sent.content.raw)
        // The peer's own device opens the group afterwards.
        OkHttpClient().newCall(
            Request.Builder().url(host.server.moaUrl("1001") + ImStandIn.API + "/imSession/newIM/multiGroup/addTimeRecord/v1")
                .header("Authorization", host.session(host.peer.telephone)).header("targetId", group.id.toString()).build()
        ).execute().close()

        val controller = openGroupPage(GroupMessageReadStateFragment::class.java, group.id, group.name) {
            GroupMessageReadStateFragment.putMessage(it, sent)
        }
        try {
            val texts = waitFor { shownTexts(controller.get().window.decorView).takeIf { "1人已读" in it } }
            assertTrue(texts.toString(), "1人未读" in texts && "周五上线" in texts && "消息详情" in texts)
        } finally {
            controller.destroy()
        }
    }
}
