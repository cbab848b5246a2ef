/*
 * Holds a gift's name, remaining quantity kept as text, and link; every field may be null.
 */
package com.ch999.soldalin.user.bean

data class GiftItemBean(
    val name: String? = null,
    val surplusQuantity: String? = null,
    val link: String? = null
)
