/*
 * Numeric view types that contact list items report as their itemType.
 */
package com.soldalin.contact.bean

class ContactType {
    companion object {
        //标题
        const val TITLE = 0
        //分割线
        const val LINE = 2
        //联系人
        const val CONTACT = 1
    }
}
