/*
 * Builds menu lists by id: excludeSelected strips chosen children from every group, and
 * takeSelected rebuilds the recent list from group children in recent order. Null lists are
 * treated as empty.
 */
package inventory.menu

import com.soldalin.inventory.bean.InventoryMenuBean
import com.soldalin.inventory.bean.InventoryMenuItemBean

object MenuUtils {
    /**
     * 从功能列表中排除已选项（按id）
     */
    fun excludeSelected(
        list: List<InventoryMenuBean>?,
        selectedMenus: List<InventoryMenuItemBean>
    ): List<InventoryMenuBean> {
        val selectedId = selectedMenus.mapNotNull { it.id }.toSet()
        return list.orEmpty().map { bean ->
            bean.copy(
                children = bean.children.orEmpty().filterNot { it.id in selectedId }.toMutableList()
            )
        }.toMutableList()
    }

    /**
     * 按 recent 的顺序从功能列表中取出对应项（按 id 去重），最多 count 项
     */
    fun takeSelected(
        selected: List<InventoryMenuBean>?,
        recent: List<InventoryMenuItemBean>?,
        count: Int
    ): List<InventoryMenuItemBean> {
        // For duplicate ids, toMap keeps the last child.
        val map = selected.orEmpty()
            .flatMap { it.children.orEmpty() }
            .mapNotNull { item -> item.id?.let { it to item } }
            .toMap()
        val seen = mutableSetOf<String>()
        val pick = recent.orEmpty().mapNotNull { item ->
            val id = item.id ?: return@mapNotNull null
            // The id is marked seen before the lookup, so the first occurrence wins. For example,
            // recent [a,b,a,c] with c missing from map gives [a,b].
            if (!seen.add(id)) return@mapNotNull null
            map[id]
        }
        // A negative count gives an empty list.
        val limit = count.coerceAtLeast(0)
        return pick.take(limit).toMutableList()
    }
}
