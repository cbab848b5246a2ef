/*
 * Renders product category rows, highlighting the current keyword in each category name and
 * showing a check box for selected items.
 */
package fixedasset

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.soldalin.inventory.funcmodule.fixedassets.model.data.FixedAssetProductData
import inventoryresources.LayoutIds
import inventoryresources.ViewIds
import app.util6.highlightMatches

class FixedAssetProductAdapter(data: MutableList<FixedAssetProductData>) : BaseQuickAdapter<FixedAssetProductData, BaseViewHolder>(
    LayoutIds.fixedAssetProductItem,
    data
) {
    /**
     * Read only inside convert, so changing it affects only rows bound afterwards. Visible rows
     * keep the old highlight until they are rebound.
     */
    var keyword : String? = null
    override fun convert(holder: BaseViewHolder, item: FixedAssetProductData) {
        // A null categoryName skips highlightMatches and passes null to setText.
        holder.setText(ViewIds.categoryName, item.categoryName?.highlightMatches(keyword, color = 0))
            .setVisible(ViewIds.checkBox,item.selected)
    }
}
