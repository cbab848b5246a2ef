/*
 * Gson-backed implementation of HomeSearchData that reads the JSON key "user" into userData. The
 * benefit and order-tab sections are @Transient, so parsing skips them and they stay null until a
 * caller sets them.
 */
package com.soldalin.home.search.model.data

import meltalia.UserBenefitSection
import meltalia.UserOrderTabData
import com.soldalin.home.bean.HomeSearchBean
import com.google.gson.annotations.SerializedName

internal class DefaultHomeSearchData(
    @SerializedName("user") override val userData: HomeSearchUserData?,
    override val buttons: List<HomeSearchBean.Custom.Button>,
    override var searchContent: String?,
    override var searchStatus: Int = 0
) : HomeSearchData {

    /**
     * This is fixed to false, so this implementation never shows the recent-order cover.
     */
    override val isRecentOrderCoverVisible: Boolean
        get() = false

    @Transient
    override var userBenefitLoadData: UserBenefitSection? = null

    @Transient
    override var userOrderTabData: UserOrderTabData? = null

}
