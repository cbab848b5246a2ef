/*
 * Keeps the top filter bar, the popup filters and the side filter panel in step. loadScreens
 * gathers the screens from both adapters and records the values of changeOpt and changeOptSearch
 * screens. refreshAdapters then hides screens whose option rules fail and redraws both adapters.
 * Popup and side-panel selections share one listener, which calls callback when a search value
 * changes.
 */
package report

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ScreenAdapter
import app.adapter2.ScreenAdapter2
import app.callback.ScreenDataListener
import com.ch999.report.function.commonreport.model.data.ScreenData
import report2.ScreenFilterPopup

class ScreenController(
    private val topPopupWindowList: List<ScreenFilterPopup>,
    private val topScreenRecyclerView: RecyclerView,
    private val topScreenAdapter: ScreenAdapter,
    private val rightScreenAdapter: ScreenAdapter2,
    private val callback: () -> Unit
) {

    // 所有筛选数据
    private lateinit var rightList: List<ScreenData>
    private val allScreens = ArrayList<ScreenData>()
    private val topScreenList = ArrayList<ScreenData>()

    // 选中值 / 搜索值
    private val selectedValues = HashMap<String, String>()
    private val searchValues = HashMap<String, String>()

    fun getSearchValues(): HashMap<String, String> = searchValues

    // 数据发生改变监听
    private val changeListener = object : ScreenDataListener {
        // A null or empty key changes neither map, so such a selection only updates the top item
        // and redraws.
        override fun onScreenSelected(data: ScreenData) {
            // 更新顶部数据
            topScreenList.firstOrNull { it.key == data.key }?.apply { value = data.value }

            // 更新selectedValues
            data.key?.takeIf { it.isNotEmpty() }?.also { selectedValues[it] = data.value ?: "" }
           // 刷新筛选
            refreshAdapters()

            // 更新搜索列表（带callback）
            if (data.changeOptSearch) {
                val key = data.key
                if (!key.isNullOrEmpty()) {
                    searchValues[key] = data.value ?: ""
                    callback()
                }
            }
        }
    }

    fun refreshAdapters() {
        if (selectedValues.isEmpty()) return
        applyHideRules(allScreens)
        applyHideRules(topPopupWindowList.mapNotNull { it.getData() })
        val visibleList = topScreenList.filterNot { it.hide }
        // One span per visible top screen keeps them on a single row; with none visible the count
        // falls back to 1, since a grid needs at least one span.
        topScreenRecyclerView.layoutManager = GridLayoutManager(topScreenRecyclerView.context, visibleList.size.takeIf { it > 0 } ?: 1)
        topScreenAdapter.setList(visibleList)
        rightScreenAdapter.setList(rightList)
    }

    // 绑定所有监听
    fun bindAll(){
        loadScreens(true)
        topPopupWindowList.forEach {
            it.setOnSelectListener(changeListener)
        }
        rightScreenAdapter.setSelectListener(changeListener)
    }

    /**
     * position0 true copies the top adapter's data into topScreenList; reload passes false, keeps
     * the earlier list and re-reads only the right adapter.
     */
    fun loadScreens(position0: Boolean){
        selectedValues.clear()
        allScreens.clear()

        if(position0) topScreenList.addAll(topScreenAdapter.data)
        rightList = rightScreenAdapter.data

        allScreens.addAll(topScreenList)
        allScreens.addAll(rightList)

        //通知分页刷新
        var exeSearch = false

        allScreens.filter { it.changeOpt }.forEach {
            val key = it.key
            if (!key.isNullOrEmpty()) selectedValues[key] = it.value ?: ""
        }

        allScreens.filter { it.changeOptSearch }.forEach {
            val key = it.key
            if (!key.isNullOrEmpty()){
                exeSearch = true
                searchValues[key] = it.value ?: ""
            }
        }
        refreshAdapters()
        // callback runs at most once per load, only when some keyed screen asks for a search.
        if (exeSearch) callback()
    }

    fun reload(){
        loadScreens(false)
    }


    // 隐藏顶部规则（调用方法）
    private fun applyHideRules(list: List<ScreenData>){

        val resultList = list.filterNot { it.optList.isNullOrEmpty() }
        resultList.forEach {
            val optList = it.optList.orEmpty()
            it.hide = optList.any { ops -> selectedValues[ops.key] !in (ops.values.orEmpty()) }
        }
    }


}
