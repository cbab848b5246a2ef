/*
 * Describes a staff member as a contact node with profile, work status and department.
 */
package com.ch999.soldalin.contacts.common.model.data

import app.contacts4.ContactNode
import app.util5.getInt

data class ContactsUserData(
    val staffId: String?,
    val staffName: String?,
    val avatar: String?,
    val mobile: String?,
    val workDuty: String?,
    val workLevel: String?,
    val workPosition: String?,
    var workStatus: String?,
    var tripTimeDesc: String?,
    var workType: Int?,
    val offWork: Boolean?,
    val showDepart: Boolean?,
    val depart: DepartmentData?,
    var topType: Int = 0,
) : ContactNode {
    /**
     * The node id comes from staffId via getInt.
     */
    override val id: Int
        get() = staffId.getInt()
    /**
     * Marked transient so it is left out of serialized data.
     */
    @Transient
    override var lastUpdateTime: Long = 0
    @Transient
    var tag: Any? = null
    /**
     * A staff entry starts as a leaf, not a group.
     */
    override var isGroup: Boolean = false
}
