/*
 * Holds one label for the user search page, keeping type private so callers read it only through
 * the boolean getters that compare it with fixed codes.
 */
package com.soldalin.home.search.model.data

/**
 * 搜索用户页Label数据
 */
data class HomeSearchUserLabelData(
    private val type: Int   /** 类型  1-微信加粉 2-微信关注 3-黑名单**/,
    val name: String?,
    val icon: String?,
    val link: String?,
    val status: Int   /** 状态 1-成功**/,
    val items: List<HomeSearchUserLabelItemData>?
) {

    /**
     * A type outside 1 to 3 makes all three getters false.
     */
    val typeIsWeChatAddFans: Boolean get() = type == TYPE_WECHAT_ADD_FANS
    val typeIsWeChatAttention: Boolean get() = type == TYPE_WECHAT_ATTENTION
    val typeIsBlackList: Boolean get() = type == TYPE_BLACK_LIST

    val statusIsSuccess: Boolean get() = status == 1

    companion object {
        private const val TYPE_WECHAT_ADD_FANS = 1
        private const val TYPE_WECHAT_ATTENTION = 2
        private const val TYPE_BLACK_LIST = 3
    }
}
