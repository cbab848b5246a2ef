/*
 * Each row binds its PdaMenuBean and a new EventHandler into the layout's data binding. itemClick
 * builds a Router request from the given url and opens it from the clicked view's context.
 */
package com.soldalin.inventory.adapter
import router.Router

import android.view.View
import androidx.databinding.DataBindingUtil
import com.ch999.soldalin.inventory.R
import com.ch999.soldalin.inventory.databinding.ItemInventoryMainMenuBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.bean.PdaMenuBean

class InventoryMenuAdapter(data: List<PdaMenuBean>) : BaseQuickAdapter<PdaMenuBean, BaseViewHolder>(R.layout.item_inventory_main_menu, data) {
    override fun convert(helper: BaseViewHolder, item: PdaMenuBean) {
        // bind can return null, which is why the next lines use safe calls.
        val binding = DataBindingUtil.bind<ItemInventoryMainMenuBinding>(helper.itemView)
        binding?.menu = item
        binding?.event = EventHandler()
    }

    class EventHandler {
        fun itemClick(v: View, url: String) {
            Router.Builder().build(url).create(v.context).go()
        }
    }
}
