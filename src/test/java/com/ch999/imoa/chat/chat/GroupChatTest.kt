package com.ch999.imoa.chat.chat

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.activity.ActivityTracker
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.imoa.chat.mention.GroupSelectMemberToMentionFragment
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import com.google.gson.JsonObject
import com.torvinor.bauhinia.db.message.Text
import host.ImHost
import host.fillContrast
import host.laidOut
import host.textBody
import host.groupWithPeer
import host.onScreen
import host.rowOf
import host.shownTexts
import host.tapTargetOf
import host.tapWord
import host.textViewOf
import host.waitFor
import host.wordContrast
import im.bridge.ImBridge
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A group chat, opened as the conversation list opens a group (route "imChat", type 4), over the
 * IM stand-in's group of the signed-in user and a colleague.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {
    private lateinit var host: ImHost
    private lateinit var controller: ActivityController<ChatActivity>
    private lateinit var titleBar: View

    @Before
    fun setUp() {
        host = ImHost()
        val app = RuntimeEnvironment.getApplication()
        // The route starts the chat from the tracked activity: none is left from an earlier test.
        ActivityTracker.activity = null
        host.startSignedIn(app)
        val group = host.groupWithPeer(900_001, "项目组")
        ImBridge.startGroupChat(group.id.toString(), group.name, null)
        controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        titleBar = controller.get().findViewById(R.id.rl_toolbar)
    }

    @After
    fun tearDown() {
        controller.destroy()
        host.shutdown()
    }

    /** The title shows the group's name, then its member count and the group-info button, worded 更多, once the group detail is loaded. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTitleShowsTheGroupAndItsMembers() {
        assertEquals("项目组", titleBar.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("(2)", waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } })
        val more = onScreen(controller.get(), titleBar.findViewById<ImageView>(R.id.avatar))
        assertTrue("${more.contentDescription}", more.contentDescription == "更多" && wordContrast(more.drawable) >= 4.5)
        // 更多 -> the info page's 移除 tile (the last): its picker, titled 移除成员, ticks 张三 and 确定(1) removes him, here and on the page
        more.performClick()
        val app = RuntimeEnvironment.getApplication()
        val info = Robolectric.buildActivity(FragmentHelperActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        val grid = waitFor { rowOf(info.get().window.decorView, "张三") }.parent as RecyclerView
        tapTargetOf(onScreen(info.get(), grid.getChildAt(grid.childCount - 1).findViewById<ImageView>(R.id.avatar))).performClick()
        val picker = Robolectric.buildActivity(FragmentHelperActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup().get()
        assertEquals("移除成员", onScreen(picker, picker.findViewById<CustomToolBar>(R.id.toolBar).centerTextView).text.toString())
        onScreen(picker, waitFor { rowOf(picker.window.decorView, "张三") }).performClick()
        tapWord(picker, "确定(1)")
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().takeIf { it == "(1)" } }
        info.pause().resume() // back on the page once the picker has closed
        waitFor { shownTexts(info.get().window.decorView).takeIf { "1 人" in it } }
        info.destroy()
    }

    /** Typing "@" opens the member picker (closed by 关闭; 多选 ticks members on a readable 确定(n)); the member picked goes into the input as a mention. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typingAtMentionsTheMemberPicked() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        val input = controller.get().findViewById<View>(R.id.chat_input_panel).findViewById<EditText>(R.id.editor)
        input.text.append("@")
        val picker = waitFor {
            controller.get().supportFragmentManager.findFragmentByTag(GroupSelectMemberToMentionFragment::class.java.name) as DialogFragment?
        }
        val list = waitFor { picker.dialog?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount > 0 } }
        val sheet = picker.dialog!!.window!!.decorView
        val close = onScreen(controller.get(), sheet.findViewById<ImageView>(R.id.iv_close))
        assertTrue("${close.contentDescription}", close.contentDescription == "关闭" && wordContrast(close.drawable) >= 4.5)
        onScreen(controller.get(), textViewOf(sheet, "多选")!!).performClick()
        waitFor { rowOf(list, "张三") }.performClick()
        val confirm = onScreen(controller.get(), waitFor { textViewOf(sheet, "确定(1)") })
        assertTrue("${fillContrast(confirm)}", fillContrast(confirm) >= 4.5)
        onScreen(controller.get(), textViewOf(sheet, "取消")!!).performClick()
        val row = waitFor { rowOf(list, "张三") }
        row.performClick()
        assertEquals("@张三 ", waitFor { input.text.toString().takeIf { it != "@" } })
    }

    /** The "@" member picker, open when the chat is recreated (as on a rotation), closes; the chat comes back. */
    @Test
    fun theMentionPickerOpenWhenTheChatIsRecreatedCloses() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        controller.get().findViewById<View>(R.id.chat_input_panel).findViewById<EditText>(R.id.editor).text.append("@")
        val tag = GroupSelectMemberToMentionFragment::class.java.name
        waitFor { controller.get().supportFragmentManager.findFragmentByTag(tag) }
        controller.recreate()
        waitFor { (controller.get().supportFragmentManager.findFragmentByTag(tag) == null).takeIf { it } }
        assertEquals("项目组", controller.get().findViewById<View>(R.id.rl_toolbar).findViewById<TextView>(R.id.nameText).text.toString())
    }

    /** The title's group-info button opens the group's settings; muting the group there (its switch turns from grey to a colour) is kept by the server. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun muteSwitchOfTheGroupInfoPageIsKeptByTheServer() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        titleBar.findViewById<View>(R.id.avatar).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val info = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val switch = { waitFor { rowOf(info.get().window.decorView, "消息免打扰") }.findViewById<ImageView>(R.id.icon_view) }
            val fill = { (switch().drawable as GradientDrawable).color!!.defaultColor }
            val saturation = { colour: Int -> FloatArray(3).also { ColorUtils.colorToHSL(colour, it) }[1] }
            val off = fill()
            switch().performClick()
            val me = host.im.uidOf(host.me)
            waitFor { host.im.mutedBy["900001"]?.takeIf { me in it } }
            // the switch's on art, a colour, is told apart from its grey off art
            assertTrue(saturation(off) == 0f && saturation(waitFor { fill().takeIf { it != off } }) > 0.5f)
        } finally {
            info.destroy()
        }
    }

    /** 张三's message to the group shows with his name above it and his avatar beside it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun anIncomingMessageShowsItsSender() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        val peer = host.connectPeer()
        val group = host.im.groups.getValue(900_001)
        val content = Text.newText(Text(3, 1001, "oa", group.id.toString(), group.id, "oa", host.peer.userId, host.im.uidOf(host.peer), "text", textBody("早上好"), null))
        peer.out.println(JsonObject().apply {
            addProperty("cmd", "group_im"); addProperty("sender", host.im.uidOf(host.peer)); addProperty("receiver", group.id)
            addProperty("msgLocalID", 1); addProperty("content", content.raw)
        })
        val list = controller.get().findViewById<RecyclerView>(R.id.lv_chat)
        val row = waitFor { rowOf(laidOut(list), "早上好")?.takeIf { textViewOf(it, "张三") != null } }
        onScreen(controller.get(), textViewOf(row, "张三")!!)
        onScreen(controller.get(), row.findViewById<ImageView>(R.id.avatarImage))
        peer.close()
    }
}
