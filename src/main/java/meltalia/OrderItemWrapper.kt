/*
 * Pairs an order with the listener for its "more" action and a mutable expanded flag that
 * OrderItemDelegate reads on each bind.
 */
package meltalia

import android.view.View
import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchUserOrderItemData

class OrderItemWrapper(
    val order: HomeSearchUserOrderItemData,
    val moreOrderClickListener: View.OnClickListener
) : HomeSearchCommonItemData() {
    var isExpanded = false
}
