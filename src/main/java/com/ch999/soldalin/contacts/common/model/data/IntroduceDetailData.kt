package com.ch999.soldalin.contacts.common.model.data

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 介绍详情数据模型
 *
 * @param title 详情标题
 * @param text 详情文本内容
 */
@Keep
data class IntroduceDetailData(
    val title: String? = null,
    val text: String? = null
) : Serializable
