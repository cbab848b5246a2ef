/*
 * Supplies a tab title to the flyco tab layout through CustomTabEntity; the class is open for
 * subclassing.
 */
package com.ch999.soldalin.base.bean

import com.flyco.tablayout.listener.CustomTabEntity

open class TabEntity(
    var title: String
) : CustomTabEntity {
    /**
     * Both icon getters return 0 instead of a resource id.
     */
    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabTitle(): String {
        return title
    }
}
