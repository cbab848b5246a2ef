/*
 * Birthday display data. Every field has a default, so the class can be built with no arguments.
 */
package com.soldalin.home.search.model.data

data class HomeSearchUserBirthdayData(
    val birthdayImg: String? = null,
    val showGift: Boolean = false,
    val giftText: String? = null,
    val giftMessage: String? = null,
    val remindImg: String? = null,
    val remindMsg: String? = null,
    val remindTime: Int = 0
)
