/*
 * One recent task entry; position has no default and must be passed.
 */
package com.ch999.soldalin.contacts.common.model.data

data class RecentTaskContentBean(
    var contentId: String = "0",
    var content: String? = null,
    var canDelete: Boolean = false,
    var position: Int,
) {
}
