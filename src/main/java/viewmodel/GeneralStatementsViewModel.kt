package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.mvvm.BaseViewModel
import app.common.mvvm.Resource
import app.util4.ServerConfig
import com.alibaba.fastjson.JSONObject
import com.ch999.soldalin.base.bean.CategoryBean
import com.soldalin.menu.activity.GeneralStatementsActivity
import com.soldalin.menu.bean.StatementContentData
import com.soldalin.menu.bean.StatementScreenChildData
import com.soldalin.menu.bean.StatementScreenData
import http.HttpClient
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Data of the general statements screen: the report types, the filters of one type, the table
 * for the filters sent and the goods categories. Each answer reaches the screen as a [Resource]
 * through the observers of [bindLifecycle].
 */
class GeneralStatementsViewModel : BaseViewModel<GeneralStatementsActivity>() {

    /** Title of the table's fixed first column. */
    val headerTitle = MutableLiveData<String>()

    /** Name of the chosen report type, shown in the title bar. */
    val selectedScreenName = MutableLiveData<String>()

    /** Whether the filter panel is open; the title's filter button toggles it, a query closes it. */
    val screenOpen = MutableLiveData(false)

    private val server = ServerConfig()
    private val popupOptions = MutableLiveData<Resource<MutableList<StatementScreenChildData>>>()
    private val screenConfig = MutableLiveData<Resource<List<StatementScreenData>>>()
    private val content = MutableLiveData<Resource<StatementContentData>>()
    private val categories = MutableLiveData<Resource<CategoryBean>>()

    /** The filters as the screen-parameter call answers them. */
    private class ScreenList(val list: List<StatementScreenData>?)

    /** Nothing loads on attach: the screen starts each load after [bindLifecycle]. */
    override fun loadData() {
    }

    fun bindLifecycle(owner: GeneralStatementsActivity) {
        popupOptions.observe(owner) { owner.onPopupOptionsResult(it) }
        screenConfig.observe(owner) { owner.onScreenConfigResult(it) }
        content.observe(owner) { owner.onStatementContentResult(it) }
        categories.observe(owner) { owner.onCategoryResult(it) }
    }

    /** The report types the title's type list offers. */
    fun loadScreenConfig() = load(popupOptions) {
        HttpClient.getAs<MutableList<StatementScreenChildData>>("${server.getBaseUrl()}/app/api/stat/getStatisticsType")
            .awaitResult()
    }

    /** The filters of report [type]. */
    fun loadStatementData(type: String) = load(screenConfig) {
        HttpClient.getAs<ScreenList>("${server.getBaseUrl()}/app/api/stat/getStatisticsParamType/v6")
            .setParams(mapOf("type" to type, "isCache" to 0))
            .awaitResult()
            .map { it.list.orEmpty() }
    }

    /** The table for [json], the request the screen builds from its filters. */
    fun loadContent(json: String) = load(content) {
        HttpClient.postAs<StatementContentData>("${server.getBaseUrl()}/app/api/stat/getStatisticsData")
            .setBody(JSONObject.parseObject(json))
            .awaitResult()
    }

    fun loadCategories() = load(categories) {
        HttpClient.getAs<CategoryBean>("${server.getBaseUrl()}/api/stat/getCategoryData").awaitResult()
    }

    fun submitQuery() {
        screenOpen.value = false
    }

    fun cancelRequests() {
        viewModelScope.coroutineContext.cancelChildren()
    }

    private fun <T> load(target: MutableLiveData<Resource<T>>, call: suspend () -> Result<T>) {
        viewModelScope.launch {
            call().fold(
                { target.value = Resource.success(it) },
                { target.value = Resource.error(it.message ?: "") },
            )
        }
    }
}
