/*
 * Holds a department tree as its root wrappers, id-keyed maps of department and user wrappers, and
 * the current user's department id.
 */
package com.ch999.soldalin.contacts.cache.model.data

class ContactCacheDepartTreeData(val roots: List<ContactCacheDepartWrapper>,
                                 val departMap: Map<Int/*departId*/, ContactCacheDepartWrapper>,
                                 val userMap: Map<Int, ContactCacheUserWrapper>,
                                 val currentUserDepartId: Int) {

    fun getDeparts() = departMap.values

    fun getUsers() = userMap.values

}
