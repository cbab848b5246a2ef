/*
 * Contract for the home search header data. The user data and buttons are read-only, while the
 * benefit, order-tab, search text and status fields can be reassigned after creation.
 */
package com.soldalin.home.search.model.data

import meltalia.UserBenefitSection
import meltalia.UserOrderTabData
import com.soldalin.home.bean.HomeSearchBean

interface HomeSearchData {

    val userData: HomeSearchUserData?
    val buttons: List<HomeSearchBean.Custom.Button>
    val isRecentOrderCoverVisible: Boolean
    var userBenefitLoadData: UserBenefitSection?
    var userOrderTabData: UserOrderTabData?
    var searchContent: String?
    var searchStatus: Int

}
