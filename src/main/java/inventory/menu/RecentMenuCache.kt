/*
 * Reads and clears the recently used menu list that CacheFacade stores under "recentlyUsedMenu".
 */
package inventory.menu

import app.cache.prefs.CacheFacade
import com.soldalin.inventory.bean.InventoryCacheMenuData
import com.soldalin.inventory.bean.InventoryMenuItemBean

/** 库存功能列表本地缓存 */
class RecentMenuCache {

    companion object

    // 清除最近使用菜单缓存
    fun clear() {
        CacheFacade.removeObject("recentlyUsedMenu")
    }

    // 读取最近使用菜单
    fun loadRecentMenus(): List<InventoryMenuItemBean> {
        val recentMenus = CacheFacade.getObject("recentlyUsedMenu", InventoryCacheMenuData::class.java)
        // A missing entry or a null list gives an empty mutable list.
        return recentMenus?.list.orEmpty().toMutableList()
    }
}
