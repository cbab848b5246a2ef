/*
 * Fills a SearchView's dropdown from optional search items. A null or empty list falls back to one
 * selected placeholder entry. The index of the selected entry is passed on to showAssociated.
 */
package dropdown

import com.ch999.lib.view.searchview.SearchView
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.soldalin.library.view.model.SearchItemBean

object SearchItemDropDownHelper {
    fun populateDropDown(searchView: SearchView, itemList: List<SearchItemBean>?) {
        val dropDownData = mutableListOf<DropDownItemBean>()
        var defaultSelectedIndex = 0

        if (itemList.isNullOrEmpty()) {
            dropDownData.add(
                DropDownItemBean(
                    key = "标题",
                    value = "1",
                    selected = true
                )
            )
        } else {
            // A null label becomes an empty key.
            dropDownData.addAll(itemList.map { data ->
                DropDownItemBean(
                    key = data.label ?: "",
                    value = data.value.toString(),
                    selected = data.selected
                )
            })
            // With no selected item, indexOfFirst returns -1, which is clamped to 0 so the first
            // entry gets marked selected. For example, three unselected items give index 0.
            defaultSelectedIndex = dropDownData.indexOfFirst { it.selected }.coerceAtLeast(0)
            dropDownData.getOrNull(defaultSelectedIndex)?.selected = true
        }

        searchView.showAssociated(dropDownData, defaultSelectedIndex)
    }

}
