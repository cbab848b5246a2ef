/*
 * Keeps a stored, size-limited list of floating page entries, newest first. Every change goes
 * through update, which loads the list, applies the change, saves it under one cache key and then
 * notifies each registered FloatingDataListener. The list comes from the in-memory cachedList, or
 * from CacheFacade on first use. FloatingWindowManager.enabled decides whether re-adding an equal
 * entry replaces it, and whether removal matches by equality or by identity.
 * FloatingWindowManager.type is the size limit.
 */
package app.floating.task

import android.app.Activity
import app.cache.prefs.CacheFacade
import app.util5.getInt
import com.ch999.lib.common.provider.JiujiContextProvider
import com.ch999.lib.view.activity.FloatingActivityData
import com.ch999.lib.view.activity.FloatingActivityListData
import floatwindow.FloatingWindowManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

class FloatingActivityManager {

    // 内存缓存，避免重复反序列化
    private var cachedList: FloatingActivityListData? = null
    /**
     * A copy-on-write list, so listeners added or removed during notification do not disturb the
     * loop in progress.
     */
    private val listeners = CopyOnWriteArrayList<FloatingDataListener>()
    /**
     * Re-evaluated on each read through loadList; after the first load it returns the cached
     * instance's list.
     */
    val list get() = loadList()

    companion object {
        private const val KEY_FLOATING_ACTIVITY_LIST = "floating_activity_list"
    }

    /**
     * 根据Activity添加悬浮数据
     */
    fun addActivity(activity: Activity?) {
        // buildData may return null, and then nothing is added.
        val data = FloatingWindowManager.buildData(activity)
        data?.apply { addOrUpdate(this) }
    }

    /**
     * 添加或更新数据
     */
    fun addOrUpdate(e: FloatingActivityData?) {
        e ?: return
        update { list ->
            var removeSuccess = false

            //直接刷新
            if (!FloatingWindowManager.enabled) {
                // When enabled is false, an equal entry is moved to the front and keeps its
                // earlier title, so no numbered copy is made.
                val currentData =
                    list.firstOrNull { it == e }
                currentData?.apply {
                    list.remove(this)
                    e.title = this.title
                    removeSuccess = true
                }
            }
            // Reached for every new entry, and for every entry when enabled is true, so repeated
            // titles get a number.
            if (!removeSuccess) {
                //针对标题重命名
                appendIndexToTitle(list, e)
            }
            list.add(0, e)
            // The new entry sits at index 0, so trimming drops the oldest entries from the end.
            trimToLimit(list)
        }
    }

    fun addListener(listener: FloatingDataListener) { listeners.add(listener) }

    fun addCurrentActivity() {
        addActivity(JiujiContextProvider.currentActivity)
    }

    /**
     * Finds the highest number already used for this title and appends the next one. For example,
     * with "Order" and "Order(2)" in the list and a new "Order": the exact match sets maxIndex to
     * 1. "Order(2)" splits at its first '(' into "Order" and "2". If getInt reads that as 2, the
     * new title becomes "Order(3)". With no match, the title is left as it is.
     */
    private fun appendIndexToTitle(list: List<FloatingActivityData>, data: FloatingActivityData) {
        val title = data.title
        var maxIndex = 0
        list.forEach {
            if (title == it.title) {
                maxIndex = max(maxIndex, 1)
            } else if ((it.title ?: "").endsWith(')')) {
                (it.title ?: "").apply {
                    // Only the first '(' is used. The number is read from after it up to, but not
                    // including, the closing ')'.
                    val end = indexOf('(')
                    if (end == -1) {
                        return@apply
                    }
                    val substring = substring(0, end)
                    if (title.equals(substring)) {
                        maxIndex = max(maxIndex, substring(end + 1, this.lastIndex).getInt())
                    }
                }
            }
        }
        //如果存在重名title
        if (maxIndex > 0) {
            // An exact duplicate with no numbered copies gives maxIndex 1, so "(2)" is appended.
            data.title += "(${maxIndex + 1})"
        }
    }

    /**
     * 清空数据
     */
    fun clear() {
        // Goes through update, so the emptied list is also saved and listeners receive it.
        update { it.clear() }
    }

    /**
     * 加载列表
     */
    private fun loadList(): MutableList<FloatingActivityData> {
        // The memory copy wins. A stored value is trimmed to the current limit when read. When
        // nothing is stored, an empty wrapper is cached, so CacheFacade is not asked again.
        val list: FloatingActivityListData? =
            cachedList ?: CacheFacade.getObject<FloatingActivityListData>(
                KEY_FLOATING_ACTIVITY_LIST,
                FloatingActivityListData::class.java
            )?.also {
                it.list?.let { items -> it.list = trimToLimit(items) }
                cachedList = it
            } ?: FloatingActivityListData(null).also {
                cachedList = it
            }
        // A wrapper with a null list returns a fresh list; saveList later attaches that list to
        // the cached wrapper.
        return list?.list ?: mutableListOf()
    }

    /**
     * 保存列表
     */
    private fun saveList(list: MutableList<FloatingActivityData>) {
        // Keeps cachedList pointing at the list just changed, so the next loadList returns it
        // without reading storage.
        val data = cachedList?.apply { this.list = list }
        CacheFacade.putObject(KEY_FLOATING_ACTIVITY_LIST, data ?: FloatingActivityListData(list))
    }

    /**
     * 移除指定数据
     */
    fun remove(data: FloatingActivityData?) {
        data ?: return
        update {
            if (FloatingWindowManager.enabled) {
                // When enabled, only the exact same instance is removed, and every occurrence of
                // it. Otherwise, the first equal entry is removed.
                it.removeAll { f -> f === data }
            } else {
                it.remove(data)
            }
        }
    }

    fun removeListener(listener: FloatingDataListener) { listeners.remove(listener) }

    private fun <T> trimToLimit(list: MutableList<T>): MutableList<T> {
        // A limit of 0 or less empties the list; a list of 7 with a limit of 5 loses its last 2
        // entries.
        while (list.size > FloatingWindowManager.type) {
            list.removeAt(list.lastIndex)
        }
        return list
    }

    private fun update(updater: (MutableList<FloatingActivityData>) -> Unit) {
        // Load, change, save, then notify: listeners only see a list that has already been saved.
        val list = loadList()
        updater(list)
        saveList(list)
        notifyListeners(list)
    }

    private fun notifyListeners(list: List<FloatingActivityData>) {
        listeners.forEach { it.onFloatingDataReady(list) }
    }


}
