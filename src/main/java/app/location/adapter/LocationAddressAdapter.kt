/*
 * Lists LocationAddressData entries from the watermark layout, showing each address and name. The
 * selectedMark view is shown only for entries whose selected flag is set; whoever updates those
 * flags decides how many can be selected.
 */
package app.location.adapter

import app.watermark2.WatermarkIds
import app.watermark2.WatermarkLayouts
import com.ch999.lib.view.watermark.map.model.data.LocationAddressData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter

class LocationAddressAdapter(data: MutableList<LocationAddressData>) :
    BaseQuickAdapter<LocationAddressData, BaseViewHolder>(WatermarkLayouts.locationAddressItem, data) {
    override fun convert(holder: BaseViewHolder, item: LocationAddressData) {
        holder.setText(WatermarkIds.address,item.address)
            .setText(WatermarkIds.name,item.name)
            .setVisible(WatermarkIds.selectedMark,item.selected)
    }
}
