/*
 * Backs the common report screen. Each load method forwards its request to one ReportRepository,
 * along with the MutableLiveData for that request, so the view observes a separate Result stream
 * for categories, primary and secondary screen parameters, report content and link search. Header
 * data and its cache are not streamed: the two suspend functions return the repository's Result
 * straight to the coroutine caller.
 */
package report.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.mvvm.BaseViewModel
import com.ch999.report.function.commonreport.model.data.ReportCategoryData
import com.ch999.report.function.commonreport.model.data.ReportContentData
import com.ch999.report.function.commonreport.model.data.ReportHeaderCacheItemData
import com.ch999.report.function.commonreport.model.data.ReportHeaderData
import com.ch999.report.function.commonreport.model.data.ReportLinkSearchListData
import com.ch999.report.function.commonreport.model.data.ReportScreenData
import com.ch999.report.function.commonreport.view.CommonReportActivity
import io.ReportRepository
import com.alibaba.fastjson.JSONObject

class CommonReportViewModel : BaseViewModel<CommonReportActivity>() {
    /**
     * Created on first use, so a view model that never loads anything never builds a repository.
     */
    private val repository by lazy { ReportRepository() }
    var loading = MutableLiveData<Boolean>()
    var categoryLiveData = MutableLiveData<Result<List<ReportCategoryData>>>()

    override fun loadData() {
    }
    var primaryScreenLiveData = MutableLiveData<Result<ReportScreenData>>()
    var secondaryScreenLiveData = MutableLiveData<Result<ReportScreenData>>()

    var contentLiveData = MutableLiveData<Result<ReportContentData>>()
    var linkSearchLiveData = MutableLiveData<Result<ReportLinkSearchListData>>()

    fun loadLinkSearch(jsonObject: JSONObject) {
        repository.loadRecommends(jsonObject, linkSearchLiveData)
    }

    fun loadSecondaryScreen(id: String?, menuId: String?) {
        // Shares loadScreenParams with loadPrimaryScreen, and the false flag plus the secondary
        // LiveData keep the two results apart. A null id is sent as an empty string, while menuId
        // is passed on even when null.
        repository.loadScreenParams(false, id ?: "", menuId, secondaryScreenLiveData)
    }

    fun loadCategories() {
        repository.loadCategories(categoryLiveData)
    }

    fun loadPrimaryScreen(id: String?,menuId: String?) {
        repository.loadScreenParams(true, id ?: "", menuId, primaryScreenLiveData)
    }

    fun loadContent(requestMap: Map<String, Any>) {
        repository.loadStatisticsData(requestMap, contentLiveData)
    }

    suspend fun getReportHeader(map: Map<String, Any>?): Result<ReportHeaderData>{
        return repository.getReportHeader(map)
    }

    suspend fun getReportHeaderCache(menuId:String?): Result<ReportHeaderCacheItemData> {
        return repository.getReportHeaderCache(menuId)
    }
}
