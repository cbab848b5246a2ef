/*
 * Fixes the floor payload as HotSellMobileData; getHotSaleRank parses its response into this
 * class.
 */
package com.soldalin.home.model.data

import com.ch999.soldalin.base.bean.HotSellMobileData

class HomeHotSaleRankFloor: HomeGenericFloor<HotSellMobileData>()
