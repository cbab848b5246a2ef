/*
 * Callback contract for delivering a loaded menu list, which may be null, and for reporting the
 * menu entry the user chose.
 */
package app.menu2

import com.soldalin.menu.bean.MenuData

interface MenuListener {
    fun onMenuListLoaded(list: List<MenuData>?)

     fun onMenuSelected(menuData: MenuData)
}
