/*
 * Holds the state of the user's four-tab block in search results and turns it into list entries.
 * The first addItems call starts a single network load, and a loading entry is emitted until the
 * response or failure fills userOrderGroup. After that, the selected tab decides whether orders or
 * one of the product lists are added. When the load ends, the tab counts are set and
 * reassembleData is invoked. The tab provider flips the tab items' selection flags, and the more
 * entry flips a product list's expanded flag.
 */
package meltalia

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.AppConfig
import app.util4.PageRouter
import com.ch999.lib.common.provider.JiujiContextProvider
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import com.soldalin.home.search.model.data.HomeSearchData
import com.soldalin.home.search.model.data.HomeSearchUserOrderGroupData
import com.soldalin.home.search.model.data.HomeSearchUserOrderListData
import com.soldalin.home.search.model.data.HomeSearchUserProductListData
import http.HttpClient
import kotlinx.coroutines.launch
import router.Router

class UserOrderTabData(private val searchData: HomeSearchData, private val reassembleData: () -> Unit) : HomeSearchCommonItemData() {
    var refreshCallback: (() -> Unit)? = null
    private var userOrderGroup: HomeSearchUserOrderGroupData? = null
    /**
     * This flag is set before the request starts, so repeated addItems calls never start a second
     * load, even if the first one fails or never starts.
     */
    private var orderDataLoaded = false

    override var isFirst: Boolean = true

    /**
     * The order of this list fixes each tab's position, because the tab provider indexes it by
     * TabLayout position; the order tab starts selected.
     */
    private val orderTab = HomeSearchUserOrderTabItemData("订单信息", true)
    private val cartTab = HomeSearchUserOrderTabItemData("购物车")
    private val collectionTab = HomeSearchUserOrderTabItemData("收藏夹")
    private val historyTab = HomeSearchUserOrderTabItemData("浏览记录")

    val tabs = listOf(orderTab, cartTab, collectionTab, historyTab)

    fun addItems(items: MutableList<MultiItemEntity>, searchData: HomeSearchData) {
        if (!orderDataLoaded) {
            orderDataLoaded = true
            loadOrderData()
        }

        // userOrderGroup is null only until loadOrderData finishes. After that, the order tab is
        // also the fallback branch when no other tab is selected.
        if (userOrderGroup == null) {
            items.add(LoadingItem(true))
        } else if (cartTab.isSelected) {
            addCartItems(items)
        } else if (collectionTab.isSelected) {
            addCollectionItems(items)
        } else if (historyTab.isSelected) {
            addHistoryItems(items)
        } else {
            addOrderItems(items)
        }
    }

    private fun addCartItems(items: MutableList<MultiItemEntity>) {
        addProducts(items, userOrderGroup?.cart)
    }

    private fun addCollectionItems(items: MutableList<MultiItemEntity>) {
        addProducts(items, userOrderGroup?.collection)
    }

    private fun addHistoryItems(items: MutableList<MultiItemEntity>) {
        addProducts(items, userOrderGroup?.history)
    }

    private fun addProducts(items: MutableList<MultiItemEntity>, data: HomeSearchUserProductListData?) {
        val list = data?.list.orEmpty()
        if (data == null || list.isEmpty()) {
            items.add(LoadingItem(false))
            return
        }

        // The flags stay on the shared product objects between rebuilds, so they are cleared
        // before the new last product is marked.
        list.forEach { it.isLastProduct = false }
        // For example, 12 collapsed products give products 1 to 5 plus a more entry. Expanded, all
        // 12 are added and the twelfth is flagged, and 30 expanded products stop at 20.
        if (!data.isExpanded && list.size > 5) {
            // Collapsed: show the first five products and a "more" entry
            val subList = list.subList(0, 5)
            subList.lastOrNull()?.isLastProduct = true
            items.addAll(subList)
            items.add(UserProductMoreData(data, reassembleData))
        } else {
            val subList = list.subList(0, list.size.coerceAtMost(20))
            subList.lastOrNull()?.isLastProduct = true
            subList.lastOrNull()?.isLast = true
            items.addAll(subList)
        }
    }

    private fun addOrderItems(items: MutableList<MultiItemEntity>) {
        addOrders(items, userOrderGroup?.order)
    }

    private fun addOrders(items: MutableList<MultiItemEntity>, data: HomeSearchUserOrderListData?) {
        val list = data?.list.orEmpty()
        if (list.isEmpty()) {
            items.add(LoadingItem(false))
            return
        }

        // Each order becomes a wrapper whose click handler reads data.link. A link starting with
        // /order/list opens the order list route with this user's id and phone, and any other link
        // is opened as a URL.
        list.forEachIndexed { index, it ->
            items.add(OrderItemWrapper(it) { view ->
                val link = data?.link ?: ""
                if (link.startsWith("/order/list")) {
                    Router.RouteBuilder()
                        .path("app/orderList")
                        .bundle(Bundle().also {
                            it.putString("userId", searchData.userData?.idString)
                            it.putString("phone", searchData.userData?.mobile)
                            it.putString("inProgress", "inProgress")
                        })
                        .context(view.context)
                        .go()
                } else {
                    PageRouter.openUrl(view.context, link)
                }
            }.apply {
                // Only the final order gets isLast, written to both the wrapper and the order, and
                // only it can be expanded, taken from isCoverVisible; with 3 orders, index 2 is
                // that one.
                isLast = index == list.lastIndex
                it.isLast = isLast
                isExpanded = if (isLast) data?.isCoverVisible ?: false else false
            })
        }
    }

    private fun loadOrderData() {
        (JiujiContextProvider.getCurrentActivity() as? AppCompatActivity)?.lifecycleScope?.launch {
            HttpClient.getAs(HomeSearchUserOrderGroupData::class.java, "${AppConfig.moaUrl}/small-oa/app/api/common/get-user-order/v1")
                .setQuery("phoneNumber", searchData.userData?.mobile)
                .awaitResult()
                .onSuccess {
                    userOrderGroup = it
                    orderTab.count = it.order?.count ?: 0
                    cartTab.count = it.cart?.count ?: 0
                    collectionTab.count = it.collection?.count ?: 0
                    historyTab.count = it.history?.count ?: 0
                    reassembleData()
                }.onFailure {
                    // On failure, an all-null group replaces null, so addItems leaves the loading
                    // branch. Each tab then adds LoadingItem(false), and the counts stay 0.
                    userOrderGroup = HomeSearchUserOrderGroupData(null, null, null, null)
                    reassembleData()
                }
        }
    }

    /**
     * count feeds the tab badge, which the provider shows only when it is above zero.
     */
    data class HomeSearchUserOrderTabItemData(val title: String, var isSelected: Boolean = false, var count: Int = 0)
}
