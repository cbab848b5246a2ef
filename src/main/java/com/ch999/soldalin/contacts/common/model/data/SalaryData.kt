/*
 * Salary entry with plain and hidden content; only isShow is mutable, starting false.
 */
package com.ch999.soldalin.contacts.common.model.data

data class SalaryData(
    val title: String? = null,
    val content: String? = null,
    val hideContent: String? = null,
    val link: String? = null,
    val tips: String? = null,
    var isShow: Boolean = false,
)
