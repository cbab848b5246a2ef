/*
 * Holds one title and content row with a copy flag and an optional link. The default linkType of 0
 * equals LINK_TYPE_DEFAULT.
 */
package com.ch999.soldalin.contacts.detail.model.data

/**
 * description：通用内容展示
 */
data class ContactsDetailContentBaseData(
        var title: String? = null,
        var content: String? = null,
        var isCopy: Boolean = false,
        var link: String? = null,
        var linkType: Int = 0
) {
    companion object {
        const val LINK_TYPE_DEFAULT = 0
        const val LINK_TYPE_CALL = 1
    }
}
