package com.ch999.imoa.chat.editinfo

import android.os.Looper
import android.widget.EditText
import com.ch999.soldalin.R
import host.ImHost
import host.clickText
import host.groupWithPeer
import host.openGroupPage
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Group settings: the group's master opens the group-name page for a group kept by the IM
 * stand-in, types a new name and taps 保存; the stand-in keeps the new name and the page closes.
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

        val controller = openGroupPage(GroupEditNameFragment::class.java, group.id, group.name)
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
        }
    }
}
