/*
 * Builds launcher dynamic shortcuts from a fixed list of ShortcutItem entries. buildShortcut turns
 * one item into a ShortcutInfo whose id and labels are the item's name. Its intent opens either
 * the item's activity or a login activity passed in. ensureDynamicShortcuts installs the items
 * flagged isDefault only when no dynamic shortcuts exist yet. refreshDynamicShortcuts rebuilds the
 * existing shortcuts by matching each shortcut id to an item name, and targets the login activity
 * when the user is not logged in. Because ids are item names, the names must stay unique and
 * unchanged for matching to work.
 */
package app.ui5

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.common.AppConfig
import app.res2.AboutUsItems
import com.ch999.soldalin.user.bean.ShortcutItem

object ShortcutHelper {
    fun buildShortcut(
        context: Context,
        shortcutItem: ShortcutItem,
        loginActivityName: String?
    ): ShortcutInfo {
        // The id is the item name, and refreshDynamicShortcuts relies on that to find the item
        // again.
        val shortcutBuilder = ShortcutInfo.Builder(context, shortcutItem.name)
            .setShortLabel(shortcutItem.name)
            .setLongLabel(shortcutItem.name)
            .setIcon(Icon.createWithResource(context, shortcutItem.iconRes))
        val intent = Intent(Intent.ACTION_MAIN).apply {
            putExtra("shortcut", "shortcut")
            // A non-null loginActivityName replaces the item's own class as the target. The url
            // and temporary extras are still attached.
            setClassName(context.packageName, loginActivityName ?: shortcutItem.className)
        }
        // For example, "通讯录" passes "3" and "库存查询" passes a web page address built from
        // AppConfig.moaUrl.
        if (!shortcutItem.url.isNullOrEmpty()) {
            intent.putExtra("url", shortcutItem.url)
        }
        // Matched by display name, so renaming this item drops the flag.
        if (shortcutItem.name == "门店暂离") {
            intent.putExtra("temporary", true)
        }
        return shortcutBuilder
            .setIntent(intent)
            .build()
    }

    /**
     * Builds a fresh list on each call. Only the first three items set isDefault to true. The last
     * item leaves isDefault to the constructor default and carries a hint.
     */
    fun defaultShortcutItems(): MutableList<ShortcutItem> {
        val list = mutableListOf<ShortcutItem>()
        list.add(
            ShortcutItem(
                name = "扫一扫",
                iconRes = AboutUsItems.scanIcon,
                className = "com.soldalin.home.activity.ScanActivity",
                isDefault = true
            )
        )
        list.add(
            ShortcutItem(
                name = "加单二维码",
                iconRes = AboutUsItems.addSaleCodeIcon,
                className = "com.soldalin.home.activity.AddSaleCodeActivity",
                isDefault = true
            )
        )
        list.add(
            ShortcutItem(
                name = "添加订单",
                iconRes = AboutUsItems.addOrderIcon,
                className = "com.soldalin.home.activity.HomeSearchActivity",
                isDefault = true
            )
        )
        list.add(
            ShortcutItem(
                name = "通讯录",
                iconRes = AboutUsItems.callRecordIcon,
                url = "3",
                className = "com.ch999.soldalin.view.activity.MainActivity",
                isDefault = false
            )
        )
        list.add(
            ShortcutItem(
                name = "库存查询",
                iconRes = AboutUsItems.stockIcon,
                className = "com.ch999.soldalin.view.activity.WebViewActivity",
                url = "${AppConfig.moaUrl}/#/stock/list?noRefresh=1",
                isDefault = false
            )
        )
        list.add(
            ShortcutItem(
                name = "门店暂离",
                iconRes = AboutUsItems.leaveIcon,
                className = "com.ch999.soldalin.view.activity.MainActivity",
                hint = "添加后需重启APP生效"
            )
        )
        return list
    }

    /**
     * Keeps only the isDefault items and builds them with no login override, so each one opens its
     * own activity.
     */
    private fun buildDefaultShortcuts(context: Context):List<ShortcutInfo> {
        val list = mutableListOf<ShortcutItem>()
        for(item in defaultShortcutItems()) {
            if(item.isDefault) {
                list.add(item)
            }
        }
        val result = mutableListOf<ShortcutInfo>()
        for (item in list) {
            val shortcut = buildShortcut(context, item, null)
            result.add(shortcut)
        }
        return result
    }

    fun ensureDynamicShortcuts(context: Context) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        // Runs only when the set is empty, so an existing set of dynamic shortcuts is never
        // overwritten here.
        if (shortcutManager.dynamicShortcuts.isEmpty()) {
            val shortcutInfoList = buildDefaultShortcuts(context)
            shortcutManager.dynamicShortcuts = shortcutInfoList
        }
    }

    fun refreshDynamicShortcuts(context: Context, isLogin: Boolean) {
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)
        val shortcuts = shortcutManager.dynamicShortcuts
        // There is nothing to refresh until ensureDynamicShortcuts or other code has installed
        // shortcuts.
        if (shortcuts.isEmpty()) {
            return
        }
        val defaultItems = defaultShortcutItems()
        if (defaultItems.isEmpty()) {
            return
        }
        val loginActivity = "com.ch999.soldalin.user.view.activity.LoginActivity"
        val loginActivityName = if (isLogin) {
            null
        } else {
            loginActivity
        }
        val updatedShortcuts = mutableListOf<ShortcutInfo>()
        // The nested loop keeps the order of the current shortcuts. A current shortcut whose id
        // matches no item name is dropped. For example, current "扫一扫" and "库存查询" are both rebuilt
        // with the new target.
        shortcuts.forEach { current ->
            defaultItems.forEach { item ->
                if (current.id == item.name) {
                    val updated =  buildShortcut(context, item, loginActivityName)
                    updatedShortcuts.add(updated)
                }
            }
        }
        // After this, only the shortcuts whose ids matched an item remain.
        shortcutManager.removeAllDynamicShortcuts()
        shortcutManager.dynamicShortcuts = updatedShortcuts
    }
}
