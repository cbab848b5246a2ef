package com.ch999.soldalin.chat.record.view

import android.content.Intent
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.google.gson.Gson
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBText
import host.ImHost
import host.recordMessagesShown
import host.storedFromPeer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The older merged-record screen: handed a merged record itself (its JSON in "chatRecord") and a
 * title, it shows the title and the two messages the record holds under the date header.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatRecordActivityTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun aRecordHandedInShowsTheMessagesItHolds() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val held = listOf("周五上线", "记得备份").map { said -> host.storedFromPeer(EBText(said)) }
        val record = EBChatRecord("同事的聊天记录", false, false, listOf("同事：周五上线"), held.map { it.uuid })

        val intent = Intent(app, IMChatRecordActivity::class.java)
            .putExtra("title", "同事的聊天记录")
            .putExtra("chatRecord", Gson().toJson(record))
        val controller = Robolectric.buildActivity(IMChatRecordActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val shown = recordMessagesShown(activity)
            assertEquals(setOf("周五上线", "记得备份"), shown.toSet())
            assertEquals("同事的聊天记录", activity.findViewById<CustomToolBar>(R.id.pageToolBar).centerTextView.text.toString())
        } finally {
            controller.destroy()
        }
    }
}
