package kc

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseActivity
import app.common.mvvm.BaseViewModel
import app.upgrade.UpgradeManager
import app.upgrade3.ResultCallback2
import app.upgrade3.UpgradeApi
import com.ch999.soldalin.user.bean.UpdateLogsItemBean
import com.ch999.soldalin.user.view.activity.UpdateLogsActivity
import com.ch999.upgrade.entity.UpgradeLogData
import okhttp3.Call
import s8.LoadState

/**
 * The update logs of this app, a page at a time from the upgrade service's log list (UpgradeApi); a
 * refresh starts again at page 1, a load-more appends the next page.
 */
class UpdateLogsViewModel : BaseViewModel<BaseActivity>() {
    private val updateLogsData = MutableLiveData<List<UpdateLogsItemBean>>()
    private val loadState = MutableLiveData<LoadState>()
    private val api = UpgradeApi()
    private var loadMore = false
    private var page = 1

    fun getUpdateLogsData(): MutableLiveData<List<UpdateLogsItemBean>> = updateLogsData

    fun isLoadMore() = loadMore

    /** The first page, once the screen is attached. */
    override fun loadData() {
        (view as? Context)?.let { loadData(it, true) }
    }

    fun loadData(context: Context, isRefresh: Boolean) {
        loadMore = !isRefresh
        if (isRefresh) page = 1
        loadState.value = LoadState.Loading
        api.listUpgradeLog(context, UpgradeManager.getAppId(), page, object : ResultCallback2<UpgradeLogData>(context) {
            override fun onSucc(data: Any?, json: String?, cmd: String?, errcode: Int) {
                val records = (data as UpgradeLogData?)?.records.orEmpty()
                    .map { UpdateLogsItemBean(UpgradeManager.getAppId(), it.description, it.appName, it.versionName, it.publishDate) }
                updateLogsData.value = if (isRefresh) records else updateLogsData.value.orEmpty() + records
                if (records.isNotEmpty()) page++
                loadState.value = LoadState.Success(records.isEmpty())
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                loadState.value = LoadState.Error(e)
            }
        })
    }

    fun observe(activity: UpdateLogsActivity) {
        release()
        updateLogsData.observe(activity) { activity.updateList(it) }
        loadState.observe(activity) { activity.handleLoadState(it) }
    }

    fun release() {
        (view as? UpdateLogsActivity)?.let {
            updateLogsData.removeObservers(it)
            loadState.removeObservers(it)
        }
    }
}
