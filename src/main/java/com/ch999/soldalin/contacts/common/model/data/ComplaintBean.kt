package com.ch999.soldalin.contacts.common.model.data

/**
 * Description: 差评数据
 */
data class ComplaintBean(
    val title: String? = null, val count: String? = null, val link: String? = null
)
