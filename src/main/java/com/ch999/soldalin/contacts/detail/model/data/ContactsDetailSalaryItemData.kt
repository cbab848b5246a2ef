/*
 * Holds salary and performance coefficient texts, each with an optional link, as a list row of
 * item type 42.
 */
package com.ch999.soldalin.contacts.detail.model.data

import app.recycler.item.MultiItem

/**
 * isShow is var, unlike showSalary, so it can change after creation.
 */
data class ContactsDetailSalaryItemData(
    val showSalary: Boolean,
    val totalSalary: String?,
    val totalSalaryLink: String?,
    val performanceCoefficient: String?,
    val performanceCoefficientLink: String?,
    var isShow: Boolean
) : MultiItem {
    override val itemType: Int get() {
        return 42
    }
}
