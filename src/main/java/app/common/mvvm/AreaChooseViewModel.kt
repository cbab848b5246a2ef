/*
 * Fetches the area tree over the network and hands it to the attached AreaChooseActivity through a
 * LiveData. setContext must run before requestAreaTree, and attachView must run before loadData so
 * that an observer exists. Each response is wrapped as a Resource success or error and passed to
 * onAreaTreeLoaded.
 */
package app.common.mvvm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.base.network.OaApi
import app.common.JsonResponseValidator
import callback2.JsonParser
import com.ch999.soldalin.base.bean.AreaTreeData
import com.ch999.soldalin.base.vew.activity.AreaChooseActivity
import okhttp3.Call

/**
 * 区域选择 ViewModel：
 * - 拉取区域树，并把结果通知界面。
 */
class AreaChooseViewModel : BaseViewModel<AreaChooseActivity>() {
    /**
     * Lateinit, so reading it before setContext throws UninitializedPropertyAccessException;
     * requestAreaTree therefore needs setContext called first.
     */
    lateinit var mContext: Context
    private val areaTreeLiveData: MutableLiveData<Resource<AreaTreeData>?> =
        MutableLiveData<Resource<AreaTreeData>?>()

    override fun loadData() {
        val activity = view
        // With no attached view nothing observes yet, but the LiveData keeps the latest posted
        // value for any later observer.
        if (activity != null) {
            // The activity is the lifecycle owner, so updates arrive only while it is at least
            // started, and the observer is dropped when the activity is destroyed.
            areaTreeLiveData.observe(
                activity
            ) { result: Resource<AreaTreeData>? ->
                AreaChooseViewModel.Companion.showAreaTree(
                    activity,
                    result
                )
            }
        }
    }

    companion object {
        private fun showAreaTree(activity: AreaChooseActivity, result: Resource<AreaTreeData>?) {
            activity.onAreaTreeLoaded(result!!)
        }
    }

    fun requestAreaTree() {
        OaApi.fetchDepartAndAreaTree(
            mContext,
            object : JsonResponseValidator<AreaTreeData?>(mContext, JsonParser()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    // Errors with a null message fall back to the exception's string form.
                    // postValue accepts calls from any thread and delivers to observers on the
                    // main thread.
                    areaTreeLiveData.postValue(Resource.error(e.message ?: e.toString()))
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    // The parsed response is cast to AreaTreeData; any other type throws
                    // ClassCastException inside this callback.
                    areaTreeLiveData.postValue(Resource.success(response as AreaTreeData))
                }
            })
    }

    fun setContext(context: Context) {
        mContext = context
    }
}
