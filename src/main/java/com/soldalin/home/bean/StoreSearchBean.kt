/*
 * Holds UserSearchBean matches, empty by default, plus optional AreaSearchBean info.
 */
package com.soldalin.home.bean

data class StoreSearchBean(
    var list: List<UserSearchBean> = ArrayList(),
    var areainfo: AreaSearchBean? = null
)
