/*
 * Keeps a most-recent-first list of keywords in memory and mirrors it as JSON in the cache under
 * one key. The list is loaded once at construction, and the cache is rewritten after every
 * accepted keyword.
 */
package app.core

import app.cache.prefs.CacheFacade
import app.util5.ColorUtils
import app.util6.parseList
import com.blankj.utilcode.util.GsonUtils

class SearchHistory(private val historyCacheKey: String, private val maxHistoryNum: Int?) {
    lateinit var mHistoryList: MutableList<String>

    init {
        initHistoryList()
    }

    fun clear() {
        mHistoryList.clear()
        CacheFacade.removeKey(historyCacheKey)
    }

    fun loadHistory(): List<String> {
        return parseList(CacheFacade.getString(historyCacheKey), String::class.java) ?: ArrayList()
    }

    fun initHistoryList() {
        mHistoryList = ArrayList()
        mHistoryList.addAll(loadHistory())
    }

    fun addKeyword(keyword: String?) {
        if (keyword.isNullOrEmpty()) {
            return
        }
        // Moving a repeated keyword to the front keeps each entry unique.
        mHistoryList.find { it == keyword }?.let { sameKeyword ->
            mHistoryList.remove(sameKeyword)
        }
        mHistoryList.add(0, keyword)
        // Caps the list at maxHistoryNum, or 10 when it is null; e.g. with a cap of 10, an 11th
        // distinct keyword drops the oldest entry at the end.
        if (mHistoryList.size > (maxHistoryNum ?: 10)) {
            mHistoryList.removeAt(mHistoryList.lastIndex)
        }
        CacheFacade.putString(historyCacheKey, GsonUtils.toJson(mHistoryList))
    }
}
