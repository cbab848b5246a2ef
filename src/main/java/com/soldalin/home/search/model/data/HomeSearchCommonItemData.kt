/*
 * Base class with defaults for list items. The item type is 0, the link is null, and the position
 * flags and keyword matches are marked @Transient so Gson skips them.
 */
package com.soldalin.home.search.model.data

abstract class HomeSearchCommonItemData : HomeSearchItemData {

    @Transient
    override val itemType: Int = 0

    @Transient
    override var isFirst: Boolean = false

    @Transient
    override var isLast: Boolean = false

    @Transient
    override var matchKeywordList: List<String>? = null

    override val link: String? = null

}
