package com.ch999.imoa.chat.info

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.chat.di.ChatServiceLocator
import com.ch999.soldalin.R
import host.ImHost
import host.groupWithPeer
import host.openGroupInfo
import host.onScreen
import host.openGroupPage
import host.rowOf
import host.shownTexts
import host.clickText
import host.textViewOf
import host.textBody
import host.waitFor
import host.wordContrast
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Group settings: the group chat has loaded the group kept by the IM stand-in (as its group helper
 * does); the chat's group info page, opened as the chat opens it (the group in the intent), shows
 * the group's name, its member count and, to the group's master, the management entry.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the whole list is laid out.
@Config(qualifiers = "w360dp-h2400dp")
class GroupInfoFragmentTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theInfoPageShowsTheGroupFromTheServer() {
        host.signIn(RuntimeEnvironment.getApplication())
        val group = host.groupWithPeer(900_003, "发布小组")
        runBlocking { ChatServiceLocator.groupRepository.getGroupDetailData(group.id.toString()) }.getOrThrow()

        val controller = openGroupPage(GroupInfoFragment::class.java, group.id, "旧名称")
        try {
            val texts = waitFor { shownTexts(controller.get().window.decorView).takeIf { "2 人" in it } }
            assertTrue(texts.toString(), "发布小组" in texts && "群管理" in texts && "聊天信息" in texts)
            // the master's add and remove tiles after the members: on screen, each carrying its word, the two told apart
            val grid = rowOf(controller.get().window.decorView, "张三")!!.parent as RecyclerView
            val tiles = (grid.childCount - 2 until grid.childCount).map { onScreen(controller.get(), grid.getChildAt(it).findViewById<ImageView>(R.id.avatar)) }
            assertTrue(tiles.all { wordContrast(it.drawable) >= 4.5 } && !(tiles[0].drawable as BitmapDrawable).bitmap.sameAs((tiles[1].drawable as BitmapDrawable).bitmap))
        } finally {
            controller.destroy()
        }
    }

    /** Confirms the page's dialog with its [ok] button. */
    private fun confirm(ok: String) = assertTrue(clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView, ok))

    @Test
    fun clearingTheHistoryEmptiesTheGroupHereAndOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val me = host.im.uidOf(host.me)
        val group = host.groupWithPeer(900_004, "周会")
        GroupMessageDB.getInstance().insertMessages(listOf(IMessage().apply {
            sender = host.im.uidOf(host.peer); receiver = group.id; timestamp = IMTimeFormat.now()
            setContent(Text.newText(Text(3, 1001, "oa", "", group.id, "oa", host.peer.userId, sender, "text",
                textBody("旧消息"), null)))
        }))
        val controller = openGroupInfo(group)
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
        val group = host.groupWithPeer(900_005, "采购群", master = host.peer)
        val controller = openGroupInfo(group)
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

    /** The page a tap on the row [word] of [page] opens, over [page] (paused under it, as on a device). */
    private fun openFrom(page: ActivityController<FragmentHelperActivity>, word: String): ActivityController<FragmentHelperActivity> {
        onScreen(page.get(), waitFor { rowOf(page.get().window.decorView, word) }).performClick()
        val intent = waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        page.pause()
        return Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
    }

    /** 群管理 -> 转让群主 -> 张三, confirmed: the server's group has him as master, and 查看全部群成员 shows him as 群主. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun transferringTheMasterShowsTheNewOwnerAmongTheMembers() {
        host.signIn(RuntimeEnvironment.getApplication())
        val group = host.groupWithPeer(900_006, "交接群")
        val info = openGroupInfo(group)
        val manage = openFrom(info, "群管理")
        val picker = openFrom(manage, "转让群主")
        onScreen(picker.get(), waitFor { rowOf(picker.get().window.decorView, "张三") }).performClick()
        confirm("确定")
        waitFor { picker.get().isFinishing.takeIf { it } }
        assertEquals(host.im.uidOf(host.peer), group.master)
        picker.pause().stop().destroy()
        manage.resume().pause().stop().destroy()
        info.resume()
        val members = openFrom(info, "查看全部群成员")
        try {
            assertNotNull(waitFor { rowOf(members.get().window.decorView, "张三")?.let { textViewOf(it, "群主") } })
        } finally {
            members.destroy()
            info.destroy()
        }
    }

    /** 群管理 -> 解散群聊, confirmed: the server's group is dissolved with nobody left in it, and the group's pages close. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun dissolvingTheGroupEmptiesItAndClosesItsPages() {
        host.signIn(RuntimeEnvironment.getApplication())
        val group = host.groupWithPeer(900_007, "临时群")
        val info = openGroupInfo(group)
        val manage = openFrom(info, "群管理")
        onScreen(manage.get(), waitFor { rowOf(manage.get().window.decorView, "解散群聊") }).performClick()
        confirm("确定")
        waitFor { manage.get().isFinishing.takeIf { it } }
        assertTrue(group.dismissed && group.members.isEmpty())
        manage.pause().stop().destroy()
        info.resume()
        try {
            waitFor { info.get().isFinishing.takeIf { it } }
        } finally {
            info.destroy()
        }
    }

    /** 群二维码名片 shows the group's name and a QR code of its join link. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun theGroupQrCodePageShowsTheCode() {
        host.signIn(RuntimeEnvironment.getApplication())
        val group = host.groupWithPeer(900_008, "扫码群")
        val info = openGroupInfo(group)
        val code = openFrom(info, "群二维码名片")
        try {
            val page = code.get().window.decorView
            waitFor { page.findViewById<ImageView>(R.id.backgroundImage).drawable }
            assertTrue(shownTexts(page).toString(), "扫码群" in shownTexts(page))
        } finally {
            code.destroy()
            info.destroy()
        }
    }
}
