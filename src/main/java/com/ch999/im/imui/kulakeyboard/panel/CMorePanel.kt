/*
 * A fixed 212dp panel that lists app shortcuts in a four-column grid and reports taps to a
 * callback. bindAppList can be called repeatedly. The first call creates the adapter and grid
 * layout manager, and later calls reuse them, replacing only the list and the click listener. On
 * visibility changes the height is synced through syncPanelHeight, and reset hides the panel on a
 * later UI-thread pass.
 */
package com.ch999.im.imui.kulakeyboard.panel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.layout.PanelMoreBinding
import com.ch999.im.imui.kulakeyboard.data.AppBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.chat.common.ErrorReporter
import res.LayoutIds
import res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import ui.panel.syncPanelHeight
import keyboard.PanelInterface
import app.android.util.DensityUtils

class CMorePanel(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), PanelInterface {
    private val binding = PanelMoreBinding.inflate(LayoutInflater.from(context), this, true)
    override fun getPanelHeight(): Int {
        return DensityUtils.dp2px(context, 212f)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        syncPanelHeight(changedView, visibility)
    }

    override fun reset() {
        post { visibility = GONE }
    }

    fun bindAppList(
        appBeanList: ArrayList<AppBean>,
        onMoreMenuClick: (AppBean) -> Unit
    ) {
        binding.recyclerView.run {
            // Whether an adapter is already on the RecyclerView decides if this is the first bind.
            var adapter = binding.recyclerView.adapter as? AppsAdapter
            if (adapter == null) {
                adapter = AppsAdapter()
                layoutManager = GridLayoutManager(
                    context, 4
                )
                this.adapter = adapter
            }
            adapter.setList(appBeanList)
            // Each call replaces the previous listener, so only the latest onMoreMenuClick fires.
            // getItemOrNull skips a position outside the current list.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItemOrNull(position)?.let {
                    onMoreMenuClick(it)
                }
            }
        }
    }

    class AppsAdapter : BaseQuickAdapter<AppBean, BaseViewHolder>(LayoutIds.itemApp) {
        override fun convert(holder: BaseViewHolder, item: AppBean) {
            // A failure binding one item is reported and swallowed, so the rest of the grid still
            // renders.
            try {
                holder.setText(ViewIds.appName, item.funcName).setImageResource(ViewIds.appIcon, item.icon)
            } catch (e: Throwable) {
                ErrorReporter.report("IMAppsNewAdapter " + e)
            }
        }
    }
}
