package com.ch999.imoa.chat.record.view

import android.content.Intent
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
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
 * Merged record: a chat record the signed-in user received is kept in the message store with the
 * two messages it holds; opening it by its message id, as the route app/native/imChatRecord does,
 * shows the record's title and the two messages under the date header.
 */
@RunWith(RobolectricTestRunner::class)
class IMChatRecordActivityTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun aStoredRecordShowsTheMessagesItHolds() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val held = listOf(host.storedFromPeer(EBText("周五上线")), host.storedFromPeer(EBText("记得备份")))
        val record = host.storedFromPeer(EBChatRecord("同事的聊天记录", false, false, listOf("同事：周五上线"), held.map { it.uuid }))

        val intent = Intent(app, IMChatRecordActivity::class.java)
            .putExtra(IMChatRecordActivity.INTENT_MESSAGE_ID, record.msgLocalID)
            .putExtra(IMChatRecordActivity.INTENT_CONVERSATION_TYPE, 1)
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
