/*
 * Nothing is requested until loadFilmPage runs, and loadData binds no observer, so the activity
 * must observe filmPageResult itself; every call hands the query map and this LiveData to the
 * lazily built AfterServiceOrderApi, which fills it.
 */
package app.user.presenter

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import app.oa.api.AfterServiceOrderApi
import com.ch999.soldalin.user.bean.MyFilmPageData
import com.ch999.soldalin.user.view.activity.MyFilmActivity

/**
 * MyFilmActivity 的 ViewModel：按查询参数加载分页数据
 */
class MyFilmViewModel : BaseViewModel<MyFilmActivity>() {
    /**
     * One instance is created on first use and reused for every later page load.
     */
    val repository: AfterServiceOrderApi by lazy { AfterServiceOrderApi() }

    val filmPageResult = MutableLiveData<Result<MyFilmPageData>>()

    override fun loadData() {
        // 页面初始化时不自动加载
    }

    fun loadFilmPage(map: Map<String, Any?>) {
        repository.loadOrdersByType(map, filmPageResult)
    }
}
