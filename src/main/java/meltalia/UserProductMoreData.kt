/*
 * A list entry that carries a product list and its rebuild callback; its isLast flag is stored
 * locally and starts as true.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchUserProductListData

class UserProductMoreData(val productListData: HomeSearchUserProductListData, val reassembleData: () -> Unit) : HomeSearchCommonItemData() {
    private var last = true
    override var isLast: Boolean
        get() = last
        set(value) {
            last = value
        }
}
