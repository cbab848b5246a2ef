/*
 * Loads a paged message list with caller-supplied query parameters and relays the result to
 * MessageListActivity through a LiveData of Resource. setContext must be called before
 * loadMessageList, and loadData registers the observer that forwards each value to handleResult.
 */
package messages

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.JsonResponseValidator
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.message.MessageRepository2
import callback2.JsonParser
import com.ch999.soldalin.base.bean.PagingBean
import com.ch999.soldalin.message.activity.MessageListActivity
import com.ch999.soldalin.message.bean.ListMessage
import okhttp3.Call

class MessageListPresenter : BaseViewModel<MessageListActivity>() {
    /**
     * Null until setContext. loadMessageList dereferences it with !! and throws
     * NullPointerException if it is still unset.
     */
    private var context: Context? = null

    private var messageListLiveData = MutableLiveData<Resource<PagingBean<ListMessage>>>()

    private val repository = MessageRepository2()

    override fun loadData() {
        view?.let {
            messageListLiveData.observe(it) { result -> it.handleResult(result) }
        }
    }

    fun loadMessageList(params: Map<String, String>) {
        repository.getMessages(context!!, params, object : JsonResponseValidator<PagingBean<ListMessage>>(context!!, JsonParser()) {

            override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
                messageListLiveData?.value = Resource.success(t as PagingBean<ListMessage>)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with a null message posts nothing, so the view sees no error for
                // that failure.
                e.message?.apply {
                    messageListLiveData.value = Resource.error(this)
                }
            }

        })
    }

    fun setContext(context: Context) {
        this.context = context
    }
}
