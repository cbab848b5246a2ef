/*
 * Renders camera monitors as rows that show a name and an image loaded through ImageLoader.
 */
package com.ch999.soldalin.message.adapter

import android.widget.ImageView
import com.ch999.soldalin.message.R
import com.ch999.soldalin.message.bean.Monitor
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.image.ImageLoader

class MonitorAdapter(list: MutableList<Monitor>) : BaseQuickAdapter<Monitor, BaseViewHolder>(R.layout.item_monitor, list) {
    override fun convert(holder: BaseViewHolder, item: Monitor) {
        holder.setText(R.id.tv_monitor_content,item.name)
        var iv:ImageView= holder.getView(R.id.iv_monitor)
        // A null or empty image URL shows the es_gr1 color as a fixed image; otherwise that color
        // is only a placeholder while the URL loads.
        if (item.image.isNullOrEmpty()){
            ImageLoader.loadResource(R.color.es_gr1, iv)
        }else{
            ImageLoader.loadUrlWithPlaceholder(item.image, iv, R.color.es_gr1)
        }
    }
}
