package com.ch999.soldalin.chat.record.view

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ch999.commonUI.toolbar.CustomToolBar
import com.ch999.soldalin.R
import com.google.gson.Gson
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import host.ImHost
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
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
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun aRecordHandedInShowsTheMessagesItHolds() {
        val app = RuntimeEnvironment.getApplication()
        host.signIn(app)
        host.connectIm(app)
        val myUid = host.im.uidOf(host.me)
        val peerUid = host.im.uidOf(host.peer)
        val held = listOf("周五上线", "记得备份").map { said ->
            IMessage().apply {
                sender = peerUid; receiver = myUid; timestamp = IMTimeFormat.now()
                setContent(Text.newText(Text(3, 1001, "oa", host.me.userId, myUid, "oa", host.peer.userId, peerUid, "text",
                    Text.MsgBodyBean().apply { extras = EBText(said) }, null)))
            }.also { PeerMessageDB.getInstance().saveMessage(it) }
        }
        val record = EBChatRecord("同事的聊天记录", false, false, listOf("同事：周五上线"), held.map { it.uuid })

        val intent = Intent(app, IMChatRecordActivity::class.java)
            .putExtra("title", "同事的聊天记录")
            .putExtra("chatRecord", Gson().toJson(record))
        val controller = Robolectric.buildActivity(IMChatRecordActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { ((list.adapter?.itemCount ?: 0) == 3).takeIf { it } }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val shown = (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString() }
            assertEquals(setOf("周五上线", "记得备份"), shown.toSet())
            assertEquals("同事的聊天记录", activity.findViewById<CustomToolBar>(R.id.pageToolBar).centerTextView.text.toString())
        } finally {
            controller.destroy()
        }
    }
}
