/*
 * Registers the four search-result delegates and picks each row's view type.
 */
package app.chat.search

import app.chat.SearchNavigator
import app.multitype.DefaultMultiTypeAdapter
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData

class SearchResultAdapter : DefaultMultiTypeAdapter() {

    init {
        addProvider(TextSearchDelegate())
        addProvider(MediaSearchDelegate())
        addProvider(FileSearchDelegate())
        addProvider(TitleSearchDelegate())
    }

    /**
     * Message results take their view type from SearchNavigator.normalizeSearchType applied to
     * item.type; any other item, such as a title row, falls back to the superclass choice.
     */
    override fun getItemViewType(data: List<Any?>, position: Int): Int {
        val item = data.getOrNull(position)
        if (item is SearchMessageResultItemData) {
            return SearchNavigator.normalizeSearchType(item.type)
        }
        return super.getItemViewType(data, position)
    }

}
