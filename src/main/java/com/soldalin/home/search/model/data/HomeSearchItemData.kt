/*
 * Contract for list items. Extending MultiItemEntity adds itemType, which lets the adapter choose
 * a layout for each item.
 */
package com.soldalin.home.search.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity

interface HomeSearchItemData : MultiItemEntity {

    val link: String?

    var isFirst: Boolean
    var isLast: Boolean
    var matchKeywordList: List<String>?

}
