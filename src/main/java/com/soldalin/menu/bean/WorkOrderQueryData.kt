/*
 * Holds the filter and paging values sent with a work order query; every field has a default, so
 * an empty instance is valid.
 */
package com.soldalin.menu.bean

import java.util.ArrayList

class WorkOrderQueryData(
    var current: Int = 0,
    var appSearchType: Int = 0,
    var userXtenant: String? = null,
    var tenantType: String? = null,
    var status: ArrayList<String>? = null,
    var problemType: ArrayList<String>? = null,
    var appSearchContent: String = "",
)
