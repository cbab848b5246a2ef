package com.ch999.imoa.chat.search.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.GroupChatDependencyProxy
import app.chat.search.SearchResultAdapter
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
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
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * History search: a group's messages are kept in the signed-in user's message store; the group's
 * search page, opened as the search entry opens it, finds the one message holding the typed word.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMessageFragmentTest {
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun typingAWordFindsTheMessageHoldingIt() {
        val app = RuntimeEnvironment.getApplication()
        host.signIn(app)
        host.connectIm(app)
        val groupId = 900_002L
        val myUid = host.im.uidOf(host.me)
        fun sent(words: String) = IMessage().apply {
            sender = myUid; receiver = groupId; timestamp = IMTimeFormat.now(); isOutgoing = true
            setContent(Text.newText(Text(3, 1001, "oa", groupId.toString(), groupId, "oa", host.me.userId, myUid, "text",
                Text.MsgBodyBean().apply { text = words; extras = EBText(words) }, null)))
        }
        GroupMessageDB.getInstance().insertMessages(listOf(sent("下午三点开会"), sent("周五上线")))

        val intent = FragmentHelper2.createIntent(SearchMessageFragment::class.java.name, null) {
            GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(groupId.toString(), "项目组"))
        }
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<SearchView>(R.id.searchView).editText.setText("开会")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val list = activity.findViewById<RecyclerView>(R.id.list)
            waitFor { ((list.adapter as? SearchResultAdapter)?.data?.isNotEmpty() == true).takeIf { it } }
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val found = (list.adapter as SearchResultAdapter).data.indices.map {
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView).text.toString()
            }
            assertEquals(listOf("下午三点开会"), found)
        } finally {
            controller.destroy()
        }
    }
}
