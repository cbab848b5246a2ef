package com.ch999.imoa.chat.message.read

import app.chat.GroupChatDependencyProxy
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import host.ImHost
import host.shownTexts
import host.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun thePageCountsWhoHasReadTheMessage() {
        host.signIn(RuntimeEnvironment.getApplication())
        val third = host.server.addUser("13700137000", "Third2024x", "第三人", "1001")
        val me = host.im.uidOf(host.me)
        val group = ImStandIn.Group(900_004, "项目组", me, mutableSetOf(me, host.im.uidOf(host.peer), host.im.uidOf(third)))
        host.im.groups[group.id] = group
        val sent = IMessage().apply {
            sender = me; receiver = group.id; timestamp = IMTimeFormat.now(); isOutgoing = true
            setContent(Text.newText(Text(3, 1001, "oa", group.id.toString(), group.id, "oa", host.me.userId, me, "text",
                Text.MsgBodyBean().apply { text = "周五上线"; extras = EBText("周五上线") }, null).apply { setUUID("uuid-read-1") }))
        }
        host.im.history += ImStandIn.Message("group_im", me, group.id, sent.timestamp, sent.content.raw)
        // The peer's own device opens the group afterwards.
        OkHttpClient().newCall(
            Request.Builder().url(host.server.moaUrl("1001") + ImStandIn.API + "/imSession/newIM/multiGroup/addTimeRecord/v1")
                .header("Authorization", host.session(host.peer.telephone)).header("targetId", group.id.toString()).build()
        ).execute().close()

        val intent = FragmentHelper2.createIntent(GroupMessageReadStateFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(group.id.toString(), group.name))
            GroupMessageReadStateFragment.putMessage(it, sent)
        }
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val texts = waitFor { shownTexts(controller.get().window.decorView).takeIf { "1人已读" in it } }
            assertTrue(texts.toString(), "1人未读" in texts && "周五上线" in texts && "消息详情" in texts)
        } finally {
            controller.destroy()
        }
    }
}
