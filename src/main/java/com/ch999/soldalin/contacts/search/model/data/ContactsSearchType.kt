/*
 * Holds the integer codes that tell the multi-type search list which kind of row each item is.
 */
package com.ch999.soldalin.contacts.search.model.data

interface ContactsSearchType {
    companion object {
        const val TITLE = 1 // 标题类型
        const val STAFF = 2 // 人员类型
        const val DEPART = 3 // 部门类型
        const val STORE = 4 // 门店类型
        const val LINE = 5 // 分割线
    }
}
