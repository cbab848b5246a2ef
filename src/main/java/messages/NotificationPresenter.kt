/*
 * Drives the notification screen with three requests: loading a page of messages, marking one
 * message read, and marking messages read by type. Each request gets a fresh callback object that
 * holds the presenter and writes a success or error Resource into its own LiveData. loadData pairs
 * each LiveData with one observer class, and each observer forwards to a different activity
 * handler. Results therefore reach the screen only after loadData has run with a view attached.
 */
package messages

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.message.MessageRepository2
import callback2.JsonParser
import com.ch999.soldalin.message.activity.NotificationActivity
import com.ch999.soldalin.message.bean.MessageNotificationBean
import okhttp3.Call

/**
 * 消息列表页面Presenter
 *
 */
class NotificationPresenter : BaseViewModel<NotificationActivity>() {

    /**
     * NotificationCallback writes this and NotificationUpdateObserver reads it.
     */
    private val notificationLiveData = MutableLiveData<Resource<MessageNotificationBean>>()
    /**
     * MarkReadCallback writes this, and NotificationSummaryObserver relays it to onActionResult.
     */
    private val markReadLiveData = MutableLiveData<Resource<Any>>()
    /**
     * NotificationRemoveCallback writes this, and NotificationCountObserver reads it.
     */
    private val deleteLiveData = MutableLiveData<Resource<Any>>()

    private val repository = MessageRepository2()

    /**
     * The list result goes to onListResult, one item's mark-read to onActionResult (a reload) and
     * the mark-all-read to onMarkReadResult. Does nothing without a view, and repeated calls add
     * duplicate observers.
     */
    override fun loadData() {
        view?.run {
            notificationLiveData.observe(this, NotificationUpdateObserver(this))
            markReadLiveData.observe(this, NotificationSummaryObserver(this))
            deleteLiveData.observe(this, NotificationCountObserver(this))
        }
    }

    /**
     * Forwards every list Resource, success or error alike, to onListResult.
     */
    class NotificationUpdateObserver(private val notificationActivity: NotificationActivity) : Observer<Resource<MessageNotificationBean>> {
        override fun onChanged(value: Resource<MessageNotificationBean>) {
            notificationActivity.onListResult(value!!)
        }

    }

    /**
     * loadData attaches this to deleteLiveData, so it carries the outcome of deleteNotification.
     */
    class NotificationCountObserver(private val notificationActivity: NotificationActivity) : Observer<Resource<Any>> {
        override fun onChanged(value: Resource<Any>) {
            notificationActivity.onMarkReadResult(value!!)
        }

    }

    /**
     * loadData attaches this to markReadLiveData, so it carries the outcome of markRead.
     */
    class NotificationSummaryObserver(private val notificationActivity: NotificationActivity) : Observer<Resource<Any>> {
        override fun onChanged(value: Resource<Any>) {
            notificationActivity.onActionResult(value!!)
        }

    }

    /**
     * The paging and status arguments go to getMessagesByApp unchanged. Overlapping calls all
     * write to notificationLiveData, so it ends up holding whichever response arrives last.
     */
    fun loadNotifications(context: Context, appType: Int, pageNum: Int, pageSize: Int, status: Int) {
        repository.getMessagesByApp(context, appType, pageNum, pageSize, status, NotificationCallback(context, this, JsonParser()))
    }

    fun markRead(context: Context, msgId: String) {
        // The outcome reaches onActionResult through markReadLiveData.
        repository.readMessages(context, msgId, MarkReadCallback(context, this, JsonParser()))
    }

    fun deleteNotification(context: Context, id: Int) {
        // Issues readMessagesByType with the message type (全部已读). Its outcome is reported through
        // deleteLiveData and onMarkReadResult.
        repository.readMessagesByType(context, id, NotificationRemoveCallback(context, this, JsonParser()))

    }

    class NotificationCallback(context: Context, private val notificationPresenter: NotificationPresenter, jsonParser: JsonParser) : JsonResponseValidator<MessageNotificationBean>(context, jsonParser) {


        override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
            // If the parsed object is of another type, this cast throws ClassCastException instead
            // of posting an error.
            val result = t as MessageNotificationBean
            notificationPresenter.notificationLiveData.value = Resource.success(result)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            // An exception with no message falls back to its string form. The mark-read
            // and delete callbacks do the same.
            notificationPresenter.notificationLiveData.value = Resource.error(e.message ?: e.toString())
        }
    }

    class MarkReadCallback(context: Context, private val notificationPresenter: NotificationPresenter, jsonParser: JsonParser) : JsonResponseValidator<Any>(context, jsonParser) {

        override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
            // Posts the parsed response as it is, whatever its type, since the LiveData is typed
            // Any.
            notificationPresenter.markReadLiveData.value = Resource.success(t)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            notificationPresenter.markReadLiveData.value = Resource.error(e.message ?: e.toString())
        }

    }

    class NotificationRemoveCallback(context: Context, private val notificationPresenter: NotificationPresenter, jsonParser: JsonParser) : JsonResponseValidator<Any>(context, jsonParser) {

        override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
            // As in MarkReadCallback, the parsed response is posted without inspection.
            notificationPresenter.deleteLiveData.value = Resource.success(t)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            notificationPresenter.deleteLiveData.value = Resource.error(e.message ?: e.toString())

        }

    }

}
