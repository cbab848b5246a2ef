package com.ch999.imoa.chat.editinfo

import android.os.Looper
import android.widget.EditText
import app.chat.GroupChatDependencyProxy
import app.fragment.helper.FragmentHelper2
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import com.ch999.soldalin.base.bean.LoginBean
import com.ch999.soldalin.base.database.UserDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torvinor.im.IMService
import host.startManifestProviders
import host.startTenantBackend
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
import server.BackendStandIn
import server.ImStandIn
import java.util.UUID

/**
 * Group settings: the group's master opens the group-name page for a group kept by the IM
 * stand-in, types a new name and confirms; the stand-in keeps the new name and the page closes.
 */
@RunWith(RobolectricTestRunner::class)
class GroupEditNameTest {
    private lateinit var server: BackendStandIn
    private lateinit var im: ImStandIn

    @Before
    fun setUp() {
        startManifestProviders()
        server = BackendStandIn.withDemoData()
        server.addUser("13900139000", "Peer2024x", "同事", "1001")
        im = ImStandIn(server).install()
        startTenantBackend(server)
    }

    @After
    fun tearDown() {
        // The IM service is shared by every test in the JVM: leave it stopped, on the main looper.
        IMService.getInstance().stop()
        IMService.getInstance().looper = Looper.getMainLooper()
        im.shutdown()
        server.shutdown()
    }

    @Test
    fun theMasterRenamesTheGroup() {
        val app = RuntimeEnvironment.getApplication()
        val me = server.users[BackendStandIn.DEMO_PHONE]!!
        val peer = server.users["13900139000"]!!
        val token = UUID.randomUUID().toString().also { server.sessions[it] = me.telephone }
        val login = JsonObject().apply { addProperty("token", token); addProperty("userId", me.userId); addProperty("name", me.name) }
        UserDatabase.saveLoginUser(app, Gson().fromJson(login, LoginBean.UserInfo::class.java))
        val group = ImStandIn.Group(900_001, "项目组", im.uidOf(me), mutableSetOf(im.uidOf(me), im.uidOf(peer)))
        im.groups[group.id] = group

        val intent = FragmentHelper2.createIntent(GroupEditNameFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(group.id.toString(), group.name))
        }
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<EditText>(R.id.searchInput).setText("发布小组")
            activity.findViewById<CustomToolBar>(R.id.toolbar).rightTextView.performClick()
            val end = System.currentTimeMillis() + 10_000
            while (!activity.isFinishing && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("发布小组", group.name)
            assertTrue(activity.isFinishing)
        } finally {
            controller.destroy()
        }
    }
}
