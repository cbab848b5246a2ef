package com.ch999.imoa.chat.record.view

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityTracker
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.google.gson.Gson
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBText
import host.tapTargetOf
import host.ImHost
import host.laidOut
import host.openChatWithPeer
import host.recordMessagesShown
import host.storedFromPeer
import host.textViewOf
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Merged record: a chat record the signed-in user received is kept in the message store with the
 * two messages it holds; tapping it in the chat with that colleague opens it (route
 * app/native/imChatRecord), with the record's title and the two messages under the date header.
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
        host.storedFromPeer(EBChatRecord("同事的聊天记录", false, false, listOf("同事：周五上线"), held.map { it.uuid }))

        // The record as the chat shows it: tapping it opens the merged-record screen.
        ActivityTracker.activity = null
        val chat = host.openChatWithPeer(app)
        val list = laidOut(chat.get().findViewById<RecyclerView>(R.id.lv_chat)!!)
        tapTargetOf(waitFor { textViewOf(list, "同事的聊天记录") }).performClick()
        val intent = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(IMChatRecordActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(IMChatRecordActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val shown = recordMessagesShown(activity)
            assertEquals(setOf("周五上线", "记得备份"), shown.toSet())
            assertEquals("同事的聊天记录", activity.findViewById<CustomToolBar>(R.id.pageToolBar)!!.centerTextView.text.toString())
        } finally {
            controller.destroy()
            chat.destroy()
        }
    }

    @Test
    fun closingTheRecordReleasesItsVoicePlayer() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val held = listOf(host.storedFromPeer(EBText("周五上线")))
        val record = EBChatRecord("同事的聊天记录", false, false, listOf("同事：周五上线"), held.map { it.uuid })
        val intent = Intent(app, IMChatRecordActivity::class.java).putExtra("chatRecord", Gson().toJson(record))
        val controller = Robolectric.buildActivity(IMChatRecordActivity::class.java, intent).setup()
        val player = waitFor { controller.get().adapter }.mediaPlayer
        controller.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
