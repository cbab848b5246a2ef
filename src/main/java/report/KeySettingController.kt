/*
 * Builds the list of report columns a user can check and reorder, keeping a saved list in step
 * with the columns the server now sends. setHeaderData stores the header and runs loadData.
 * loadData turns the header into originList and parses the saved list into cacheList, or copies
 * originList when nothing is saved. It then reconciles the two lists, reports the selected keys
 * and hands both lists to one lazily created dialog.
 */
package report

import androidx.appcompat.app.AppCompatActivity
import app.util6.orDefaultIfEmpty
import com.ch999.report.function.commonreport.model.data.ReportHeaderCacheData
import com.ch999.report.function.commonreport.model.data.ReportHeaderData
import com.ch999.report.function.commonreport.model.data.ReportKeySettingData
import com.ch999.report.function.commonreport.model.data.ReportKeySettingListData
import com.ch999.report.function.commonreport.model.data.ReportKeySortData
import com.ch999.report.widget.KeySettingDialogFragment
import com.google.gson.Gson

class KeySettingController(
    private val activity: AppCompatActivity,
    private val categoryType: String
) {

    private var headerData: ReportHeaderData? = null

    fun setHeaderData(data: ReportHeaderData?) {
        this.headerData = data
        loadData()
    }

    private lateinit var originList: MutableList<ReportKeySettingData>
    private lateinit var cacheList: MutableList<ReportKeySettingData>

    private var selectionListener: ((Boolean, List<String>) -> Unit)? = null

    /**
     * Created on first use by show, loadData or getDialogFragment, so later calls reuse the same
     * dialog; the callback reads selectionListener only when it fires, so a listener set
     * afterwards is still reached.
     */
    private val dialogFragmentLazy: Lazy<KeySettingDialogFragment> = lazy {
        KeySettingDialogFragment().apply {
            selectionCallback = (object : (List<ReportKeySettingData>) -> Unit {
                override fun invoke(list: List<ReportKeySettingData>) {
                    selectionListener?.invoke(true, list.map { it.key })
                }
            })
        }
    }

    fun getDialogFragment(): KeySettingDialogFragment = dialogFragmentLazy.value

    fun getSelectionListener(): ((Boolean, List<String>) -> Unit)? = selectionListener

    fun setSelectionListener(listener: ((Boolean, List<String>) -> Unit)?) {
        this.selectionListener = listener
    }

    fun show() {
        getDialogFragment().show(activity)
    }

    fun loadData() {
        originList = (headerData?.header?.map {
            ReportKeySettingData(
                key = orDefaultIfEmpty(it.key, "-"),
                title = orDefaultIfEmpty(it.title, "-"),
                selected = true
            )
        } as? MutableList<ReportKeySettingData>) ?: arrayListOf()

        // Malformed JSON becomes null through runCatching and falls back to an empty list, just
        // like a missing listJson.
        cacheList = headerData?.listJson?.let { json ->
            runCatching {
                Gson().fromJson(json, ReportHeaderCacheData::class.java)
            }.getOrNull()?.list
        } ?: arrayListOf()

        if (cacheList.isEmpty()) {
            // deep copy of originList through a JSON round trip
            val defaultCache = Gson().fromJson(
                Gson().toJson(ReportHeaderCacheData(originList)),
                ReportHeaderCacheData::class.java
            )
            cacheList = defaultCache.list ?: arrayListOf()
        }

        updateCacheOrder(
            newKeys = originList.map { it.key },
            oldKeys = cacheList.map { it.key }
        )

        // false marks a load rather than a user choice, and only the checked entries are passed,
        // in saved order; set the listener before setHeaderData to get this first call.
        selectionListener?.invoke(false, cacheList.filter { it.selected }.map { it.key })

        getDialogFragment().setData(
            categoryType,
            ReportKeySettingListData(originList, cacheList)
        )
    }

    /**
     * Aligns cacheList with the server's keys while keeping the saved order and checks. Stale keys
     * are dropped, and each new key is inserted right after the key that precedes it in
     * originList. Example: origin [a,b,c,d] and cache [c,a] give new keys b and d. b follows a,
     * the last entry, so it is appended: [c,a,b]. d follows c at index 0, so it goes to index 1:
     * [c,d,a,b].
     */
    private fun updateCacheOrder(newKeys: List<String>, oldKeys: List<String>) {
        // 完全相等不处理
        if (newKeys.toSet() == oldKeys.toSet()) return

        // 🔥 把老缓存中，新接口已经没有的 key 删除
        // （保留用户勾选，不重置）
        val removeKeys = oldKeys - newKeys.toSet()
        removeKeys.forEach { key ->
            cacheList.remove(cacheList.first { it.key == key })
        }

        // 🔥 只处理新接口新增的 key
        val addKeys = newKeys - oldKeys.toSet()
        if (addKeys.isEmpty()) return

        // 按 originList 顺序排序
        val sortList = arrayListOf<ReportKeySortData>()
        addKeys.forEach { key ->
            val pos = originList.indexOfFirst { it.key == key }
            if (pos != -1) sortList.add(ReportKeySortData(pos, key))
        }

        // Ascending order means the previous key of each new item is already in cacheList, either
        // saved or inserted in an earlier pass.
        sortList.sortBy { it.position }

        // 插入到正确位置
        sortList.forEach { sortData ->
            val newItem = originList[sortData.position].let { ReportKeySettingData(it.key, it.title, it.selected) }

            // 第一个：放最前
            if (sortData.position == 0) {
                cacheList.add(0, ReportKeySettingData(newItem.key, newItem.title, newItem.selected))
            } else {
                // 前一个key
                val prevKey = originList[sortData.position - 1].key
                val prevIndex = cacheList.indexOfFirst { it.key == prevKey }

                // 如果前一个在最后 → 直接加
                if (prevIndex == cacheList.size - 1) {
                    cacheList.add(newItem)
                } else {
                    // 否则插在前一个后面
                    cacheList.add(prevIndex + 1, newItem)
                }
            }
        }
    }

}
