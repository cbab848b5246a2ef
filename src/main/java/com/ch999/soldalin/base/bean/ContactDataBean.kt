/*
 * Holds one contact directory level: the department path, sub-departments and users. UserInfo is a
 * list item entity with a default item type of 1, and it can be filled from a stored contact
 * record.
 */
package com.ch999.soldalin.base.bean

import app.database.dao.ContactRecord
import com.chad.library.adapter.base.entity.MultiItemEntity

data class ContactDataBean(
    val addressPath: List<AddressPath>,
    val depart: List<Depart>,
    val userList: List<UserInfo>
){
    data class AddressPath(
        val departmentID: String,
        val name: String
    )

    data class Depart(
        val departmentID: String,
        val name: String,
        var isLastIndex:Boolean?=false
    )

    data class UserInfo(
        var sex: Boolean?=false,
        var departCode: String?="",
        var department: String?="",
        var membersID: String?="",
        var name: String?="",
        var mobile: String?="",
        var headImg: String?="",
        override val itemType: Int = 1
    ):MultiItemEntity{
        /**
         * Overwrites every field except itemType from the record and returns this same instance,
         * so calls can chain; a null sex on the record throws.
         */
        fun getContact(contact:ContactRecord):UserInfo{
            sex = contact.sex!!
            departCode = contact.departCode
            department = contact.department
            membersID = contact.membersId
            mobile = contact.mobile
            name = contact.name
            headImg = contact.headImg
            return this
        }
    }
}
