/*
 * Fixes the floor payload as SaleStaffRankData; getSellerRank parses its response into this class.
 */
package com.soldalin.home.model.data

import com.ch999.soldalin.base.bean.SaleStaffRankData

class HomeSellerRankFloor: HomeGenericFloor<SaleStaffRankData>()
