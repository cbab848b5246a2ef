/*
 * Requests a page of announcements through MessageRepository2 and hands the outcome to the bound
 * activity through a LiveData holding a Resource. loadNotifications creates an
 * AnnouncementCallback that writes success or error into notificationLiveData, and the
 * AnnouncementObserver registered by loadData forwards each value to handleResult. loadData must
 * run while a view is attached, or results never reach the screen. loadNotificationDetail sends a
 * read request and discards its outcome.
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
import com.ch999.soldalin.message.activity.AnnouncementActivity
import com.ch999.soldalin.message.bean.MessageNotificationBean
import okhttp3.Call

/**
 * 通告列表页面Presenter
 *
 */
class AnnouncementPresenter : BaseViewModel<AnnouncementActivity>() {

    /**
     * Only AnnouncementCallback writes this. It keeps the latest result, so an observer added
     * later still receives it once its lifecycle is active.
     */
    private val notificationLiveData = MutableLiveData<Resource<MessageNotificationBean>>()

    private val repository = MessageRepository2()

    override fun loadData() {
        // Does nothing when no view is attached. Each call registers a new observer, so repeated
        // calls deliver every result more than once.
        view?.run {
            notificationLiveData.observe(this, AnnouncementObserver(this))
        }
    }

    class AnnouncementObserver(private val announcementActivity: AnnouncementActivity): Observer<Resource<MessageNotificationBean>> {
        override fun onChanged(value: Resource<MessageNotificationBean>) {
            announcementActivity.handleResult(value!!)
        }

    }

    class AnnouncementCallback(context: Context, private val announcementPresenter: AnnouncementPresenter, jsonParser: JsonParser) : JsonResponseValidator<MessageNotificationBean>(context, jsonParser) {


        override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
            val result = t as MessageNotificationBean
            announcementPresenter.notificationLiveData.value = Resource.success(result)
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            // An exception with no message falls back to its string form for the error resource.
            announcementPresenter.notificationLiveData.value = Resource.error(e.message ?: e.toString())
        }
    }

    class AnnouncementReadCallback(context: Context, jsonParser: JsonParser?) : JsonResponseValidator<Any>(context, jsonParser) {

        override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
            // The response is ignored
        }

        override fun onError(call: Call, e: Exception, id: Int) {
            // Errors are ignored
        }

    }

    fun loadNotifications(context: Context, appType: Int, pageNum: Int, pageSize: Int, status: Int) {
        repository.getMessagesByApp(context, appType, pageNum, pageSize, status, AnnouncementCallback(context,this, JsonParser()))
    }

    /**
     * Only marks the given id read through readMessagesByType, and nothing is returned to the
     * view.
     */
    fun loadNotificationDetail(context: Context, id: Int) {
        repository.readMessagesByType(context, id, AnnouncementReadCallback(context, JsonParser()))

    }

}
