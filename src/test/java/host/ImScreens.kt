package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.chat.GroupChatDependencyProxy
import app.chat.di.ChatServiceLocator
import app.fragment.helper.FragmentHelper2
import com.ch999.imoa.chat.chat.ChatActivity
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.imoa.chat.info.GroupInfoFragment
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.soldalin.R
import im.bridge.ImBridge
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ImStandIn

/** Opens the chat with [ImHost.peer] as the contact list's chat button does (its route) and sets it up. */
fun ImHost.openChatWithPeer(app: Application): ActivityController<ChatActivity> {
    ImBridge.postNotice(peer.userId)
    return Robolectric.buildActivity(ChatActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
}

/** Opens the group page [page] as the group chat opens it: the group ([groupId], [name]) in the intent, then [extras]. */
fun openGroupPage(page: Class<out Fragment>, groupId: Long, name: String, extras: (Intent) -> Unit = {}): ActivityController<FragmentHelperActivity> {
    val intent = FragmentHelper2.createIntent(page.name, null) {
        GroupChatDependencyProxy.putGroupData(it, SimpleIMGroupData(groupId.toString(), name))
        extras(it)
    }
    return Robolectric.buildActivity(FragmentHelperActivity::class.java, intent).setup()
}

/** The group [group] (kept by the IM stand-in) loaded as the chat's group helper loads it, and its info page opened as the chat opens it. */
fun openGroupInfo(group: ImStandIn.Group): ActivityController<FragmentHelperActivity> {
    runBlocking { ChatServiceLocator.groupRepository.getGroupDetailData(group.id.toString()) }.getOrThrow()
    return openGroupPage(GroupInfoFragment::class.java, group.id, group.name)
}

/** The texts of the two messages the merged-record screen [activity] shows under its date header, once it has loaded them. */
fun recordMessagesShown(activity: Activity): List<String> {
    val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
    waitFor { ((list.adapter?.itemCount ?: 0) == 3).takeIf { it } }
    laidOut(list)
    return (1..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvContent).text.toString() }
}
