package com.ch999.imoa.chat.editinfo

import android.os.Looper
import android.widget.EditText
import app.chat.GroupChatDependencyProxy
import app.fragment.helper.FragmentHelper2
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import host.ImHost
import host.waitFor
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
import server.ImStandIn

/**
 * Group settings: the group's master opens the group-name page for a group kept by the IM
 * stand-in, types a new name and confirms; the stand-in keeps the new name and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class GroupEditNameTest {
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun theMasterRenamesTheGroup() {
        val me = host.me
        host.signIn(RuntimeEnvironment.getApplication())
        val group = ImStandIn.Group(900_001, "项目组", host.im.uidOf(me), mutableSetOf(host.im.uidOf(me), host.im.uidOf(host.peer)))
        host.im.groups[group.id] = group

        val intent = FragmentHelper2.createIntent(GroupEditNameFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(group.id.toString(), group.name))
        }
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<EditText>(R.id.searchInput).setText("发布小组")
            activity.findViewById<CustomToolBar>(R.id.toolbar).rightTextView.performClick()
            waitFor { (activity.isFinishing).takeIf { it } }
            assertEquals("发布小组", group.name)
            assertTrue(activity.isFinishing)
        } finally {
            controller.destroy()
        }
    }
}
