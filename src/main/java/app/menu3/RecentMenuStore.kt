/*
 * Keeps a per-tenant list of recently used menus in CacheFacade as JSON. recentMenus parses a
 * fresh list on every read. addRecentMenu moves an item to the front, removes any earlier copy
 * with the same id, caps the list at 10 and saves it.
 */
package app.menu3

import app.cache.prefs.CacheFacade
import app.common.AppConfig
import app.util5.ColorUtils
import app.util6.parseList
import com.blankj.utilcode.util.GsonUtils
import com.soldalin.menu.bean.MenuData

object RecentMenuStore {
    val cacheKey: String
        get() = "newMenuRecentUse${AppConfig.multiCompanyTenantId}"

    val recentMenus: MutableList<MenuData>
        get() {
            val recentStr: String = CacheFacade.getString(cacheKey)
            // A null parse result gives an empty mutable list, so callers can always add to it.
            return parseList<MenuData>(recentStr, MenuData::class.java)?.toMutableList() ?: mutableListOf()
        }

    fun saveRecentMenus(data: List<MenuData>?) {
        // A null list is saved as "[]" rather than skipped.
        CacheFacade.putString(cacheKey, GsonUtils.toJson(data ?: emptyList<MenuData>()))
    }

    fun addRecentMenu(mList: MutableList<MenuData>, indexData: MenuData?) {
        if (indexData == null) return
        // A copy with the same id is removed first, so adding B to [A,B,C] gives [B,A,C].
        mList.firstOrNull { it.id == indexData.id }?.let {
            mList.remove(it)
        }
        mList.add(0, indexData)
        // Only one item is added per call, so removing one is enough to keep at most 10.
        if (mList.size > 10) mList.removeAt(mList.lastIndex)
        CacheFacade.putString(cacheKey, GsonUtils.toJson(mList))
    }
}
