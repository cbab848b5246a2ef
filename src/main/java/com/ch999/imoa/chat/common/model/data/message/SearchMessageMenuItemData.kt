/*
 * Builds the chat-info row of message search shortcuts: three fixed entries shown side by side in
 * a horizontal list, and each one opens a search page for its type. The returned
 * ChatInfoCustomItem runs its lambda on every bind. The RecyclerView is set up only once and then
 * reused, but the click listener and the list are applied again on each bind.
 */
package com.ch999.imoa.chat.common.model.data.message

import adapter.FloorCacheEntry
import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.info.ChatInfoCustomItem
import app.chat.SearchNavigator
import res.HomeDataCache
import app.android.util.DensityUtils

class SearchMessageMenuItemData(
    val title: CharSequence?,
    @param:DrawableRes val iconResId: Int,
    val type: Int
) {
    companion object {
        fun createSearchMessageItem(config: ((Intent) -> Unit)): ChatInfoCustomItem {
            val list = listOf(
                SearchMessageMenuItemData("文件", HomeDataCache.searchFileIcon, 5),
                SearchMessageMenuItemData("图片/视频", HomeDataCache.searchMediaIcon, 4),
                SearchMessageMenuItemData("链接", HomeDataCache.searchLinkIcon, 6),
            )
            return ChatInfoCustomItem { ui ->
                val adapter = ui.recyclerView.adapter as? FloorCacheEntry ?: run {
                    val adapter = FloorCacheEntry()
                    ui.recyclerView.run {
                        val padding = DensityUtils.dp(10)
                        setPadding(padding, padding, padding, padding)
                    }
                    ui.recyclerView.adapter = adapter
                    ui.recyclerView.layoutManager = LinearLayoutManager(
                        ui.recyclerView.context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                    adapter
                }
                // A null item at the clicked position is ignored. Otherwise the item's type (5, 4
                // or 6 above) and the caller's config are passed on unchanged.
                adapter.setOnItemClickListener { _, _, position ->
                    val item = adapter.getItem(position) ?: return@setOnItemClickListener
                    SearchNavigator.openSearchPage(item.type, config)
                }
                adapter.setList(list)
            }
        }
    }
}
