package com.ch999.imoa.chat.editinfo

import android.os.Looper
import android.widget.EditText
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import host.ImHost
import host.clickText
import host.groupWithPeer
import host.openGroupInfo
import host.rowOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Group settings: the group's master opens the group-name page from the info page of a group kept
 * by the IM stand-in, types a new name and taps 保存; the stand-in keeps the new name and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class GroupEditNameTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun theMasterRenamesTheGroup() {
        host.signIn(RuntimeEnvironment.getApplication())
        val group = host.groupWithPeer(900_001, "项目组")

        // From the group's info page (as the chat's title opens it), its 群聊名称 row.
        val info = openGroupInfo(group)
        waitFor { rowOf(info.get().window.decorView, "群聊名称") }.performClick()
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<EditText>(R.id.searchInput).setText("发布小组")
            assertTrue(clickText(activity.window.decorView, "保存"))
            waitFor { (activity.isFinishing).takeIf { it } }
            assertEquals("发布小组", group.name)
            assertTrue(activity.isFinishing)
        } finally {
            controller.destroy()
            info.destroy()
        }
    }
}
