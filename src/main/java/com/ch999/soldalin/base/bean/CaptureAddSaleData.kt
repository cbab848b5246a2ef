/*
 * Bundles one sale request: the customer mobile, the employee, the area id, the product lines and
 * the subId.
 */
package com.ch999.soldalin.base.bean

data class CaptureAddSaleData(val userMobile: String?,
                              val employeeName: String?,
                              val areaId: Int,
                              val items: List<CaptureProductData>?,
                              val subId: Long)
