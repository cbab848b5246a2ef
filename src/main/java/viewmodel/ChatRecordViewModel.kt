/*
 * Feeds a merged-chat-record screen with messages. loadData must run first so the view observes
 * the LiveData fields. Uuid lookups read the group or peer database and ask the chat repository
 * for the misses. Remote results are posted, then saved locally.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.IMMessageFactory
import app.chat.common.ConversationTypes
import app.chat.di.ChatServiceLocator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.IMessageDB
import com.torvinor.bauhinia.db.PeerMessageDB
import androidx.lifecycle.LifecycleOwner
import app.common.mvvm.BaseActivity
import kotlinx.coroutines.launch

/**
 * Each LiveData keeps its last value, so a view that observes after a post still receives it.
 */
class ChatRecordViewModel : BaseViewModel<ChatRecordViewModel.RecordView>() {
    /** A merged-record screen: com.ch999.imoa.chat.record.view.IMChatRecordActivity and its older copy. */
    interface RecordView : BaseActivity, LifecycleOwner {
        fun onMessageLoaded(data: Resource<IMessage>)
        fun onMessagesLoaded(data: Resource<MutableList<IMessage>>)
        fun onRefreshResult(data: Resource<Boolean>)
    }

    /**
     * Must be set through setContext before any read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    private val messageLiveData: MutableLiveData<Resource<IMessage>> =
        MutableLiveData<Resource<IMessage>>()
    private val messageListLiveData: MutableLiveData<Resource<MutableList<IMessage>>> =
        MutableLiveData<Resource<MutableList<IMessage>>>()
    private val flagLiveData: MutableLiveData<Resource<Boolean>> =
        MutableLiveData<Resource<Boolean>>()
    /**
     * All three flag streams go to the same onRefreshResult callback.
     */
    private val secondFlagLiveData: MutableLiveData<Resource<Boolean>> =
        MutableLiveData<Resource<Boolean>>()
    private val thirdFlagLiveData: MutableLiveData<Resource<Boolean>> =
        MutableLiveData<Resource<Boolean>>()

    /**
     * With no view attached, no observers are registered.
     */
    override fun loadData() {
        view?.run {
            messageLiveData
                .observe(this, this::onMessageLoaded);
            messageListLiveData
                .observe(this, this::onMessagesLoaded);
            flagLiveData
                .observe(this, this::onRefreshResult);
            secondFlagLiveData
                .observe(this, this::onRefreshResult);
            thirdFlagLiveData
                .observe(this, this::onRefreshResult);
        }
    }

    public fun onDialogueChanged(dialogueId: String?) {
    }

    public fun onDialogueAdded(dialogueId: String) {
    }

    public fun onDialogueRemoved(dialogueId: String) {
    }

    /**
     * Loads messages from the local database; uuids not found locally are fetched
     * from the server and stored.
     */
    public fun loadMessagesByUuids(messageClass: Boolean, uuids: List<String>) {
        // A true messageClass selects the group database; the !! throws if that instance is null.
        val db: IMessageDB =
            (if (messageClass) GroupMessageDB.getInstance()!! else PeerMessageDB.getInstance()!!)
        val messages: MutableList<IMessage> = ArrayList<IMessage>()
        val historyRequest: MutableList<String> = mutableListOf<String>()
        // Local hits keep their uuid order; fetched messages are appended after them, so for [a,
        // b, c] with only b missing the result is a, c, b.
        for (uuid in uuids) {
            val imMessage = db.getMessageByUUID(uuid)
            if (imMessage != null) {
                messages.add(imMessage)
            } else {
                historyRequest.add(uuid)
            }
        }
        // An empty uuid list takes this branch and posts an empty success list.
        if (historyRequest.isEmpty()) {
            messageListLiveData.postValue(Resource.success(messages))
        } else {
            viewModelScope.launch {
                // Missing uuids go to the server as one comma-joined string, for example "b,d".
                val result = ChatServiceLocator.chatRepository.getMsgHistoryByUuid(
                    historyRequest.joinToString(",")
                )
                // On failure, only the locally found messages are posted, still as success.
                if (result.exceptionOrNull() != null) {
                    messageListLiveData.postValue(Resource.success(messages))
                }
                result.onSuccess { offlineMsg ->
                    val dbMsg: MutableList<IMessage> = ArrayList<IMessage>()
                    for (item in offlineMsg) {
                        // Each fetched item is converted with fixed arguments -1L and "" before
                        // joining the list.
                        val im = IMMessageFactory.fromMyMessage(item, -1L, "")
                        messages.add(im)
                        dbMsg.add(im)
                    }
                    messageListLiveData.postValue(Resource.success(messages))
                    // The peer database insert takes an extra 0L argument; the group insert takes
                    // only the list.
                    if (db is PeerMessageDB) {
                        db.insertMessages(dbMsg, 0L)
                    } else {
                        (db as GroupMessageDB).insertMessages(dbMsg)
                    }
                }
            }
        }
    }

    public fun onSendResult(msgId: String?, userId: String?) {
    }

    public fun onMessageDeleted(uuid: String?) {
    }

    public fun onMessagesRemoved(ids: MutableList<Long>?) {
    }

    public fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Every group conversation type uses the group database; other types use the peer database.
     * The lookup runs on the calling thread before posting.
     */
    public fun loadMessageById(msgId: Long, conversationType: Int) {
        val db: IMessageDB =
            (if (ConversationTypes.isAnyGroup(conversationType)) GroupMessageDB.getInstance()!! else PeerMessageDB.getInstance()!!)
        val message = db.getMessageById(msgId)
        messageLiveData.postValue(Resource.success(message))
    }
}
