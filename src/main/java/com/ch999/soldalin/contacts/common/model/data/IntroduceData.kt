package com.ch999.soldalin.contacts.common.model.data

import androidx.annotation.Keep

/**
 * 部门/门店介绍数据模型
 *
 *@param title 模块标题
 *@param link 链接URL
 *@param contentList 内容列表，每个元素包含标题和详细内容
 */
@Keep
data class IntroduceData(
    val title: String? = null,
    val link: String? = null,
    val icon: String? = null,
    val contentList: List<IntroduceDetailData>? = null
)
