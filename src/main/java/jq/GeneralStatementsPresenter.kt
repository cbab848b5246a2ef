package jq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.util4.ServerConfig
import c4.DrawerUtils
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.soldalin.menu.bean.StatementContentData
import com.soldalin.menu.bean.StatementScreenChildData
import com.soldalin.menu.module.report.model.data.ReportFilterInfo
import com.soldalin.menu.module.report.model.data.ReportLinkSearchData
import com.soldalin.menu.module.report.model.data.ReportScreenData
import com.soldalin.menu.module.report.view.activity.NewGeneralStatementsActivity
import e7.ResultData
import http.HttpClient
import io.realm.Realm
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import request.HttpRequest

/**
 * The general statements screen's presenter: loads the report types, the current report's
 * screens, its content and the search suggestions from the tenant's statistics API, hands each
 * answer to the screen, and keeps the confirmed drawer filter of each report in Realm
 * (ReportFilterInfo, keyed "drawer" + report type).
 */
class GeneralStatementsPresenter : ServerConfig() {

    private var activity: NewGeneralStatementsActivity? = null
    private val jobs = mutableListOf<Job>()
    private var type = ""

    private val selectedName = MutableLiveData("")
    private val searchCategory = MutableLiveData("")
    private val title = MutableLiveData("")

    fun liveSelectedName(): MutableLiveData<String> = selectedName
    fun liveSearchCategory(): MutableLiveData<String> = searchCategory
    fun liveTitle(): MutableLiveData<String> = title

    fun attach(activity: NewGeneralStatementsActivity) {
        this.activity = activity
    }

    /** Leaving the screen drops the answers still on their way. */
    fun back() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    fun loadReportTypes() = request(
        HttpClient.getByType(object : TypeToken<List<StatementScreenChildData>>() {}.type, "${getBaseUrl()}/app/api/stat/getStatisticsType")
    ) { activity?.onReportTypesResult(it) }

    /** Switches to a report type and loads its screens. */
    fun setType(type: String) {
        this.type = type
        refreshScreen()
    }

    fun refreshScreen() = request(
        HttpClient.getAs(ReportScreenData::class.java, "${getBaseUrl()}/app/api/stat/getStatisticsParamType/v6")
            .setParams(mapOf("type" to type, "isCache" to 0))
    ) { activity?.onScreenResult(it) }

    fun loadContent(json: String) = request(
        HttpClient.postAs(StatementContentData::class.java, "${getBaseUrl()}/app/api/stat/getStatisticsData")
            .setBody(JSON.parseObject(json))
    ) { activity?.onContentResult(it) }

    fun linkSearch(type: String, text: String, key: String) = request(
        HttpClient.postAs(ReportLinkSearchData::class.java, "${getBaseUrl()}/app/api/stat/getRecommends")
            .setBody(mapOf("type" to type, "key" to key, "text" to text))
    ) { result -> activity?.onLinkSearchResult(ResultData(result.data?.list, result.msg, result.isSucceed())) }

    /** Keeps the drawer's filter items of the current report, replacing the one saved before. */
    fun onFilterConfirmed() {
        val screen = activity ?: return
        val key = "drawer$type"
        val filterInfo = Gson().toJson(screen.filterItems)
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val info = it.where(ReportFilterInfo::class.java).equalTo("reportType", key).findFirst()
                    ?: it.copyToRealm(ReportFilterInfo().apply { reportType = key })
                info.reportName = selectedName.value
                info.filterInfo = filterInfo
            }
        }
    }

    fun openDrawer() {
        activity?.let { DrawerUtils.open(it) }
    }

    fun showReportTypes() {
        activity?.showTopPopup()
    }

    fun showSearchCategories() {
        activity?.showSearchCategoryPopup()
    }

    private fun <T> request(call: HttpRequest<T>, deliver: (ResultData<T>) -> Unit) {
        val screen = activity ?: return
        val job = screen.lifecycleScope.launch { deliver(ResultData.of(call.awaitResult())) }
        jobs += job
        job.invokeOnCompletion { jobs.remove(job) }
    }
}
