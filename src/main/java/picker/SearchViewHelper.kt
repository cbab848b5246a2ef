package picker

import com.ch999.lib.view.searchview.SearchView

/** Hands a search box's text to the picker on each change; the flag tells a submit from typing. */
class SearchViewHelper {
    fun bind(searchView: SearchView, onSearch: (text: String?, isSubmit: Boolean) -> Unit) {
        searchView.inputChange = { content, _, isSubmit -> onSearch(content, isSubmit) }
    }
}
