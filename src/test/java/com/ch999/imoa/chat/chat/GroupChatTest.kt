package com.ch999.imoa.chat.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.activity.ActivityTracker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ch999.imoa.chat.mention.GroupSelectMemberToMentionFragment
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import host.ImHost
import host.groupWithPeer
import host.rowOf
import host.waitFor
import im.bridge.ImBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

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

    /** The title shows the group's name, then its member count and the group-info button once the group detail is loaded. */
    @Test
    fun theTitleShowsTheGroupAndItsMembers() {
        assertEquals("项目组", titleBar.findViewById<TextView>(R.id.nameText).text.toString())
        assertEquals("(2)", waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } })
        assertEquals(View.VISIBLE, titleBar.findViewById<View>(R.id.avatar).visibility)
    }

    /** Typing "@" opens the member picker; the member picked goes into the input as a mention. */
    @Test
    fun typingAtMentionsTheMemberPicked() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        val input = controller.get().findViewById<View>(R.id.chat_input_panel).findViewById<EditText>(R.id.editor)
        input.text.append("@")
        val picker = waitFor {
            controller.get().supportFragmentManager.findFragmentByTag(GroupSelectMemberToMentionFragment::class.java.name) as DialogFragment?
        }
        val list = waitFor { picker.dialog?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount > 0 } }
        val row = rowOf(list, "张三")!!
        row.performClick()
        assertEquals("@张三 ", waitFor { input.text.toString().takeIf { it != "@" } })
    }

    /** The title's group-info button opens the group's settings; muting the group there is kept by the server. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun muteSwitchOfTheGroupInfoPageIsKeptByTheServer() {
        waitFor { titleBar.findViewById<TextView>(R.id.detailSubtitleText).text.toString().ifEmpty { null } }
        titleBar.findViewById<View>(R.id.avatar).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val info = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val row = waitFor { rowOf(info.get().window.decorView, "消息免打扰") }
            row.findViewById<View>(R.id.icon_view).performClick()
            val me = host.im.uidOf(host.me)
            waitFor { host.im.mutedBy["900001"]?.takeIf { me in it } }
        } finally {
            info.destroy()
        }
    }
}
