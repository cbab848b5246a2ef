/*
 * Single menu entry whose list item type depends on its name.
 */
package com.ch999.soldalin.user.bean

data class MineMenuItemBean(
    val menuName:String? = null
):MineBaseData(){
    override val itemType: Int get() {
        // An exact match on the string below gives 2; any other name, null included, gives 1.
        return when(menuName) {
            "应用更新" -> 2
            else -> 1
        }
    }
}
