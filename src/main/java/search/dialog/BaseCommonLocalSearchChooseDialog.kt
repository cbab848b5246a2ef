/*
 * Filters the dialog's in-memory item list on each search-text change, matching the keyword
 * case-insensitively against each item's matchContent, and shows the result through setData. Each
 * new keyword cancels the previous job, so only the latest search reaches the list. An empty
 * keyword shows a copy of all items.
 */
package search.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ch999.soldalin.base.bean.BaseCommonSearchChooseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseCommonLocalSearchChooseDialog<T : BaseCommonSearchChooseData>(
    private val activity: AppCompatActivity,
    title: CharSequence?,
    items: List<T>? = null,
    confirmText: CharSequence? = null,
    searchHint: String? = null,
) : BaseCommonSearchChooseDialog<T>(activity, title, items, confirmText, true, searchHint) {

    override fun onSearchChanged(content: String, result: Boolean) {
        search(content)
    }

    private var searchJob: Job? = null

    private fun search(keyword: String) {
        searchJob?.cancel()
        searchJob = activity.lifecycleScope.launch {
            // Filtering runs on the IO dispatcher, and setData then runs back in the activity's
            // lifecycle scope.
            val result = withContext(Dispatchers.IO) {
                if (keyword.isEmpty()) {
                    items.toList()
                } else {
                    items.filter { it.matchContent?.contains(keyword, ignoreCase = true) == true }
                }
            }
            setData(result)
        }
    }
}
