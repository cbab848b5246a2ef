/*
 * Shows a comma-separated tag string as a wrapping tag list in a RecyclerView.
 */
package library.ui

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import library.home.ui.TextItemProvider

object TagBinder {
    fun bindTags(tagRecyclerView: RecyclerView, tags: String?) {
        // E.g. "a,,b," gives [a, b], and null gives an empty list.
        val list = (tags ?: "").split(",").filter { it.isNotEmpty() }
        setTags(tagRecyclerView, list)
    }

    fun setTags(tagRecyclerView: RecyclerView, tags: List<String>) {
        // The adapter and flexbox layout manager are created only when the current adapter is not
        // a TextItemProvider, so later calls just replace the list.
        val adapter = tagRecyclerView.adapter as? TextItemProvider ?: TextItemProvider().also { provider ->
            tagRecyclerView.adapter = provider
            tagRecyclerView.layoutManager = FlexboxLayoutManager(tagRecyclerView.context).apply {
                flexWrap = 1
                flexDirection = 0
                alignItems = 4
                justifyContent = 0
            }
        }
        adapter.setList(tags)
    }
}
