package com.ch999.soldalin.base.bean

import sq.SearchRows

open class TabEntity(
    var title: String
) : SearchRows() {
    /**
     * Both icons return 0, so tabs are shown by title only.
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
