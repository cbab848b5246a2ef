package com.soldalin.home.helper.scan.distribution.model.data

import com.google.gson.JsonObject
import paging.PageResult

/**
 * 退换货产品列表数据
 */
class ReturnExchangeProductListData : PageResult<JsonObject>()
