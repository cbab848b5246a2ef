/*
 * Builds a multi-type list adapter by registering fifteen delegates when it is constructed, and
 * four of them receive the same AdapterCallback.
 */
package menu.adapter

import app.multitype.DefaultMultiTypeAdapter

import meltalia.BenefitTitleDelegate
import meltalia.DiamondTipsDelegate
import meltalia.GrowthDelegate
import meltalia.LoadingDelegate
import meltalia.OngoingOrderDelegate
import meltalia.OrderItemDelegate
import meltalia.ProductItemDelegate
import meltalia.UserMeltaLiaBinder
import meltalia.UserHeaderDelegate
import meltalia.UserInfoItemProvider
import meltalia.UserLogBinder
import meltalia.UserOrderTabProvider
import meltalia.UserProductMoreProvider
import meltalia.ViewsItemDelegate
import meltalia.WebViewItemDelegate

class MenuDelegateAdapter(
   adapterCallback: AdapterCallback
): DefaultMultiTypeAdapter() {

    init {
        // 注册所有 Provider
        addProvider(UserHeaderDelegate(adapterCallback))
        addProvider(GrowthDelegate())
        addProvider(UserInfoItemProvider())
        addProvider(DiamondTipsDelegate())
        addProvider(OngoingOrderDelegate(adapterCallback))
        addProvider(UserLogBinder(adapterCallback))
        addProvider(BenefitTitleDelegate())
        addProvider(UserMeltaLiaBinder())
        addProvider(UserOrderTabProvider())
        addProvider(LoadingDelegate())
        addProvider(OrderItemDelegate(adapterCallback))
        addProvider(ProductItemDelegate())
        addProvider(UserProductMoreProvider())
        addProvider(ViewsItemDelegate())
        addProvider(WebViewItemDelegate())
    }


}
