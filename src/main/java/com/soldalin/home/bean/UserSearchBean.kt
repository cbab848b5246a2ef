/*
 * Search record whose fields all default to zero or empty strings, so it can be constructed
 * without arguments.
 */
package com.soldalin.home.bean

data class UserSearchBean(
    var ch999Id: Int = 0,
    var departCode: Int = 0,
    var department: String = "",
    var headImg: String = "",
    var id: Int = 0,
    var mobile: String = "",
    var name: String = "",
    var work: String = "",
)
