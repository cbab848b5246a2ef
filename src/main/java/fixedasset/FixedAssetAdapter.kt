/*
 * Renders fixed-asset rows showing the code, owner and name, with null fields shown as empty text.
 */
package fixedasset

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetData
import inventoryresources.LayoutIds
import inventoryresources.ViewIds

class FixedAssetAdapter(data: MutableList<FixedAssetData>) : BaseQuickAdapter<FixedAssetData, BaseViewHolder>(
    LayoutIds.fixedAssetItem,
    data
) {
    override fun convert(holder: BaseViewHolder, item: FixedAssetData) {
        holder.setText(ViewIds.assetCode, "资产编号：" + (item.id ?: ""))
            .setText(ViewIds.owner, item.owner ?: "")
            .setText(ViewIds.name, item.name ?: "")
            .setGone(ViewIds.divider, holder.absoluteAdapterPosition == itemCount - 1)
    }
}
