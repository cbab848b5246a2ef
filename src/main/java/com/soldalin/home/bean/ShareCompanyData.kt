/*
 * Nullable mobile, username and url fields exposed as a multi-item list entry.
 */
package com.soldalin.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ShareCompanyData(
    val mobile: String?,
    val specialUsername: String?,
    val url: String?
) : MultiItemEntity {
    /**
     * Always returns 3, so every instance reports the same item type.
     */
    override val itemType: Int get() {
        return 3
    }
}
