package com.ch999.imoa.chat.info

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.GroupChatDependencyProxy
import app.chat.di.ChatServiceLocator
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import host.ImHost
import host.shownTexts
import host.clickText
import host.waitFor
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.ImStandIn

/**
 * Group settings: the group chat has loaded the group kept by the IM stand-in (as its group helper
 * does); the chat's group info page, opened as the chat opens it (the group in the intent), shows
 * the group's name, its member count and, to the group's master, the management entry.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the whole list is laid out.
@Config(qualifiers = "w360dp-h2400dp")
class GroupInfoFragmentTest {
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun theInfoPageShowsTheGroupFromTheServer() {
        host.signIn(RuntimeEnvironment.getApplication())
        val me = host.im.uidOf(host.me)
        val group = ImStandIn.Group(900_003, "发布小组", me, mutableSetOf(me, host.im.uidOf(host.peer)))
        host.im.groups[group.id] = group
        runBlocking { ChatServiceLocator.groupRepository.getGroupDetailData(group.id.toString()) }.getOrThrow()

        val intent = FragmentHelper2.createIntent(GroupInfoFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(group.id.toString(), "旧名称"))
        }
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val texts = waitFor { shownTexts(controller.get().window.decorView).takeIf { "2 人" in it } }
            assertTrue(texts.toString(), "发布小组" in texts && "群管理" in texts && "聊天信息" in texts)
        } finally {
            controller.destroy()
        }
    }

    /** The group [group] loaded as the chat's group helper loads it, and its info page opened as the chat opens it. */
    private fun openInfo(group: ImStandIn.Group): ActivityController<FragmentHelperActivity> {
        host.im.groups[group.id] = group
        runBlocking { ChatServiceLocator.groupRepository.getGroupDetailData(group.id.toString()) }.getOrThrow()
        val intent = FragmentHelper2.createIntent(GroupInfoFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(group.id.toString(), group.name))
        }
        return Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
    }

    /** The list row that shows [text]: the rows take the clicks. */
    private fun rowOf(view: View, text: String): View? = if (view.parent is RecyclerView && text in shownTexts(view)) view
    else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rowOf(g.getChildAt(it), text) } }

    /** Confirms the page's dialog with its [ok] button. */
    private fun confirm(ok: String) = assertTrue(clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, ok))

    @Test
    fun clearingTheHistoryEmptiesTheGroupHereAndOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        host.signIn(app)
        host.connectIm(app)
        val me = host.im.uidOf(host.me)
        val group = ImStandIn.Group(900_004, "周会", me, mutableSetOf(me, host.im.uidOf(host.peer)))
        GroupMessageDB.getInstance().insertMessages(listOf(IMessage().apply {
            sender = host.im.uidOf(host.peer); receiver = group.id; timestamp = IMTimeFormat.now()
            setContent(Text.newText(Text(3, 1001, "oa", "", group.id, "oa", host.peer.userId, sender, "text",
                Text.MsgBodyBean().apply { text = "旧消息"; extras = EBText("旧消息") }, null)))
        }))
        val controller = openInfo(group)
        try {
            val page = controller.get().window.decorView
            waitFor { rowOf(page, "清空聊天记录") }.performClick()
            confirm("清空")
            waitFor { host.im.clearedAt[group.id]?.get(me) }
            waitFor { (GroupMessageDB.getInstance().getLastMessage(group.id) == null).takeIf { it } }
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun leavingTheGroupTakesTheMemberOutAndClosesThePage() {
        host.signIn(RuntimeEnvironment.getApplication())
        val me = host.im.uidOf(host.me)
        val group = ImStandIn.Group(900_005, "采购群", host.im.uidOf(host.peer), mutableSetOf(me, host.im.uidOf(host.peer)))
        val controller = openInfo(group)
        try {
            val page = controller.get().window.decorView
            waitFor { rowOf(page, "退出群聊") }.performClick()
            confirm("退出")
            waitFor { controller.get().isFinishing.takeIf { it } }
            assertFalse(me in group.members)
        } finally {
            controller.destroy()
        }
    }
}
