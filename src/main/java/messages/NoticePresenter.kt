/*
 * Backs the notice screen. A header query and a search-type query write straight into two public
 * LiveData, and a JSON search writes a paged notice list into a private LiveData that loadData
 * binds to onNoticeResult. init must run first, since the repository is created there and every
 * request goes through it.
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
import com.ch999.soldalin.message.activity.NoticeActivity
import com.ch999.soldalin.message.bean.ListNotice
import com.ch999.soldalin.message.bean.NoticeHeadTypeData
import com.ch999.soldalin.message.bean.NoticeSearchTypeData
import okhttp3.Call

/**
 * 公告Presenter
 *
 */
class NoticePresenter : BaseViewModel<NoticeActivity>() {
    private var context: Context? = null

    private var noticeListLiveData = MutableLiveData<Resource<PagingBean<ListNotice>>>()

    /**
     * The repository fills these directly and loadData does not observe them, so the activity has
     * to observe them itself.
     */
    val searchTypeLiveData = MutableLiveData<Result<NoticeSearchTypeData>>()
    val headTypeLiveData = MutableLiveData<Result<NoticeHeadTypeData>>()

    /**
     * While this is null, loadNoticeList, searchNotices and loadSearchTypes silently do nothing,
     * and the safe call also skips evaluating context!!.
     */
    private var repository: MessageRepository2? = null

    override fun loadData() {
        view?.let {
            noticeListLiveData.observe(it) { result -> it.onNoticeResult(result) }
        }
    }

    /**
     * Requests the announce header with map. The result lands in headTypeLiveData, not
     * noticeListLiveData.
     */
    fun loadNoticeList(map: Map<String, String>) {
        repository?.getAnnounceHeader(map, headTypeLiveData)
    }

    fun searchNotices(json: String) {
        repository?.getAnnounceList(context!!, json, object : JsonResponseValidator<PagingBean<ListNotice>>(context, JsonParser()) {

            override fun onSucc(t: Any, info: String?, attr: String?, id: Int) {
                noticeListLiveData.value = Resource.success(t as PagingBean<ListNotice>)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                // An exception with a null message posts nothing to the view.
                e.message?.apply {
                    noticeListLiveData.value = Resource.error(this)
                }
            }

        })
    }

    fun loadSearchTypes() {
        repository?.getAnnounceSearchItems(searchTypeLiveData)
    }

    fun init(context: Context) {
        this.context = context
        repository = MessageRepository2()
    }
}
