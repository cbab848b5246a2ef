package com.ch999.imoa.chat.info

import app.chat.GroupChatDependencyProxy
import app.chat.di.ChatServiceLocator
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import host.ImHost
import host.shownTexts
import host.waitFor
import kotlinx.coroutines.runBlocking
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
}
