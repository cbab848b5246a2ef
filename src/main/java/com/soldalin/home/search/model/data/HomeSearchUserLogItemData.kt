package com.soldalin.home.search.model.data

import chat.model.MessageInfo
import com.google.gson.annotations.SerializedName

/**
 * 搜索用户页日志数据
 */
data class HomeSearchUserLogItemData(
    /** 用户名 */
    @SerializedName(value = "inUserName")
    override val userName: String?,
    /** 用户ID */
    @SerializedName(value = "inUserId")
    val userId: String?,
    /** 时间 */
    @SerializedName(value = "createTime")
    override val time: String?,
    /** 内容 */
    @SerializedName(value = "comment")
    override val content: String?
) : MessageInfo {

    /** 附件 */
    override val attachments: List<CharSequence>? = null
    /** 标记 */
    override val mark: String? = null
    /** 状态 */
    override val state: CharSequence? = null
    /** 重要 */
    override val isImportant: Boolean = false
    /** 链接 */
    override val link: String? = null

}
