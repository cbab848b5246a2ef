/*
 * Keeps the home search history as one comma-joined string in SpHelper, oldest entry first, and
 * shows it newest first as wrapping chips whose click passes the keyword to onClickHistory.
 * onKeywordSelected writes an entry, onClearHistory reads and renders the list, and clearHistory
 * empties storage and then renders again. The binding is fetched from bindingProvider on each use,
 * and the clear listener is attached on the first onResume.
 */
package com.soldalin.home.search.history

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.ch999.lib.helper.BaseLifecycleHelper
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.HomeSearchBinding
import dialog.DefaultDialogHelper
import storage.SpHelper
import home.search.SearchHistoryAdapter
import home.search.SearchListener

internal class DefaultHomeSearchHistoryHelper(
    private val activity: AppCompatActivity,
    private val bindingProvider: () -> HomeSearchBinding,
    private val onClickHistory: (String) -> Unit
) : BaseLifecycleHelper(activity), SearchListener {

    init {
        onFinish()
    }

    private fun binding(): HomeSearchBinding = bindingProvider()

    /**
     * 加载并展示搜索历史
     */
    override fun onClearHistory() {
        val list = ArrayList<String>().apply {
            // Splitting drops empty pieces, so "a,,b" yields [a, b]; a string with no comma is one
            // entry unless it is empty.
            val historyText = SpHelper.getString("sp_key_home_search_history", "")!!
            if (historyText.contains(",")) {
                historyText.split(",").filter {
                    it.isNotEmpty()
                }.forEach {
                    add(it)
                }
            } else if (historyText.isNotEmpty()) {
                add(historyText)
            }
        }.apply {
            // 最新的记录排在前面
            reverse()
        }

        // The section root stays visible even with no entries; only the list hides when it is
        // empty.
        binding().backButtonBinding.let { binding ->
            binding.root.isVisible = true
            binding.recyclerView.let { recyclerView ->
                recyclerView.isVisible = list.isNotEmpty()
                if (recyclerView.isVisible) {
                    (recyclerView.adapter as? SearchHistoryAdapter ?: run {
                        SearchHistoryAdapter().apply {
                            // Row direction with wrapping and items packed to the start, so
                            // keywords flow onto new lines.
                            recyclerView.layoutManager = FlexboxLayoutManager(activity).apply {
                                flexDirection = 0
                                flexWrap = 1
                                justifyContent = 0
                            }
                            recyclerView.adapter = this
                            setOnItemClickListener { _, _, position ->
                                onClickHistory(getItemOrNull(position) ?: return@setOnItemClickListener)
                            }
                        }
                    }).setList(list)
                }
            }
        }
    }

    /**
     * 保存搜索关键词到历史记录
     */
    override fun onKeywordSelected(history: String) {
        val original = SpHelper.getString("sp_key_home_search_history", "")
        // A stored string equal to the keyword means it is already the only entry, so nothing is
        // written.
        if (original == history) {
            return
        }
        // Removes any earlier copy and appends the keyword last: stored "a,b" plus "a" becomes
        // "b,a", which is shown as a then b.
        val historyList = buildList {
            original!!.split(",").forEach {
                if (it.isNotEmpty() && it != history) {
                    add(it)
                }
            }
            add(history)
        }
        SpHelper.putString("sp_key_home_search_history", historyList.joinToString(","))
    }

    /**
     * Keeps later resumes from attaching the clear listener again.
     */
    private var onceAttach = false

    /**
     * 恢复时初始化事件监听
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (onceAttach) {
            return
        }
        onceAttach = true
        binding().backButtonBinding.let {
            it.backIcon.setOnClickListener {
                // 清空历史记录
                showClearConfirmDialog()
            }
        }
    }

    /**
     * 展示清空历史记录弹窗
     */
    private fun showClearConfirmDialog() {
        DefaultDialogHelper.showConfirm(
            activity = activity,
            title = "确定清空搜索历史吗？",
            okListener = {
                clearHistory()
            }
        )
    }

    /**
     * 清空历史记录
     */
    private fun clearHistory() {
        SpHelper.putString("sp_key_home_search_history", "")
        // Rendering the emptied string hides the list.
        onClearHistory()
    }

}
