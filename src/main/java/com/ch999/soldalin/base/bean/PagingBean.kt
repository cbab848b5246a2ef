/*
 * Holds one page of generic records with its paging counters and flags, each defaulted.
 */
package com.ch999.soldalin.base.bean

class PagingBean<T> {
    var records: List<T>? = null
    var total: Int = 0
    var size: Int = 0
    var current: Int = 0
    /**
     * Elements are untyped, so reading them needs a cast.
     */
    var orders: List<*>? = null
    var isOptimizeCountSql = false
    var isHitCount = false
    var isSearchCount = false
    var pages: Int = 0
    var permission: Boolean = false
}
