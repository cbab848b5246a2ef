/*
 * One label entry whose view type is whatever itemStyle holds, so the same bean renders as content
 * (0) or the add item (1).
 */
package com.ch999.soldalin.contacts.detail.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PersonalLabelItemBean(var edit: Boolean = false,
                                 val contentId: String? = null,
                                 val content: String? = null,
                                 var itemStyle: Int = TYPE_PERSONAL_LABEL_CONTENT) : MultiItemEntity {

    /**
     * Returns itemStyle directly, so reassigning itemStyle changes the view type, and any other
     * int passes through unchecked.
     */
    override val itemType: Int get() {
        return itemStyle
    }

    companion object {
        const val TYPE_PERSONAL_LABEL_CONTENT = 0
        const val TYPE_PERSONAL_LABEL_ADD = 1
    }
}
