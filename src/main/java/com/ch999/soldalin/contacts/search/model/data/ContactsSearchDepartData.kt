/*
 * Department or area search row for a list with several item types; itemType has no default, so
 * whoever builds each row must choose its kind.
 */
package com.ch999.soldalin.contacts.search.model.data

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class ContactsSearchDepartData(
    val address: String? = null,
    val code: String? = null,
    val id: String? = null,
    val name: String? = null,
    val companyTel: String? = null,
    var isLast: Boolean = false,
    var searchKey: String? = null,
    override var itemType: Int
) : MultiItemEntity, Serializable
