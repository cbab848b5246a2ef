/*
 * Service section with a required background resource, always list item type 2.
 */
package com.ch999.soldalin.user.bean

data class MineServiceBean(
    var bgRes: Int
) : MineBaseData() {
    override val itemType: Int get() = 2
}
