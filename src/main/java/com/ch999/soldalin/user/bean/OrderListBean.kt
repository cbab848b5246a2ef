package com.ch999.soldalin.user.bean

/**
 * 订单列表
 */
data class OrderListBean(

		var current: Int,
		var hitCount: Boolean,
		var optimizeCountSql: Boolean,
		var pages: Int,
		var records: List<Record>,
		var searchCount: Boolean,
		var size: Int,
		var statistics: List<Statistic>,
		var total: Int
)
