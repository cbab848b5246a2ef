/*
 * Pairs departInfo with the departRouter list and carries source flags plus an lv value exposed
 * through getLv.
 */
package com.ch999.soldalin.contacts.list.model.data

import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtoDataVersionProvider
import com.ch999.soldalin.contacts.common.model.data.DepartmentData

data class ContactsDepartmentInfoData(
    val departRouter: List<DepartmentData>?,
    val departInfo: DepartmentData?,
) : ContactCacheProtoDataVersionProvider {
    /**
     * These flags are transient and declared outside the constructor, so equals, hashCode and copy
     * ignore them.
     */
    @Transient
    override var isFromCache: Boolean = false

    @Transient
    var isFromDynamicInterface: Boolean = false

    private var lv: String? = null

    override fun getLv(): String? {
        return lv
    }
}
